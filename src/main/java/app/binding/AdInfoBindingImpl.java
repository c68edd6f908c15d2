/*
 * Shows the text of an AdInfoState in the single TextView that is the layout's root. setAdInfo,
 * whether called directly or through setVariable, stores the state and sets bit 0x1. invalidateAll
 * sets bit 0x2. executeBindings writes the text whenever either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.adview.view.AdInfoState;

public class AdInfoBindingImpl extends AdInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No includes and no id map are needed, because the only view is slot 0, the root.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final TextView mboundView0;

  private long mDirtyFlags = -1L;

  public AdInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private AdInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit. executeBindings tests the mask 0x3, so this bit alone
        // is enough to rewrite the text.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the binding id of adInfo
    if (3 == variableId) {
      setAdInfo((AdInfoState) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAdInfo(@Nullable AdInfoState AdInfo) {
    // The field is written before the flag is set, so the next executeBindings reads the new
    // state. For example, the mask of 0x2 left after construction becomes 0x3.
    this.mAdInfo = AdInfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 3 on this binding; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and resetting under the lock means a setAdInfo call arriving mid-pass sets a
        // fresh bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.String adInfoText = null;
        AdInfoState adInfo = mAdInfo;

        if ((dirtyFlags & 0x3L) != 0) {
            // read adInfo.getText()
            adInfoText = ((adInfo != null) ? adInfo.getText() : null);
        }
    // A null AdInfoState gives null text, and that null is what is passed to setText.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, adInfoText);
    }
  }
}
