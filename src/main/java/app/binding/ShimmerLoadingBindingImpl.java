/*
 * Concrete shimmer placeholder binding. mapBindings fills a 5-slot array, and the root
 * ShimmerFrameLayout at slot 0 is passed to the parent rather than kept in a private field, so its
 * tag is cleared through shimmerLayout. It has no variables, so the mask only tracks bit 0x1.
 * AdDetailBindingImpl invalidates it, checks it and runs it as a nested binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerLoadingBindingImpl extends ShimmerLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps a view id to slot 1, which is passed as placeholderView.
    sViewsWithIds.put(2131296855, 1);
    sViewsWithIds.put(2131297522, 2);
    sViewsWithIds.put(2131297161, 3);
    sViewsWithIds.put(2131297159, 4);
  }

  private long mDirtyFlags = -1L;

  public ShimmerLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ShimmerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the parent in the order 1, 4, 3, 0, 2, matching placeholderView,
    // titlePlaceholder, subtitlePlaceholder, shimmerLayout and pricePlaceholder.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (ShimmerFrameLayout) bindings[0]
        , (TextView) bindings[2]
        );
    // Clears the root's mapping tag before setRootTag stores this binding on root.
    this.shimmerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-invalidation bit. AdDetailBindingImpl.invalidateAll reaches this method through
        // loadingLayout.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the mask is all a pass does; AdDetailBindingImpl reaches it through
    // executeBindingsOn(loadingLayout).
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
