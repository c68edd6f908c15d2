/*
 * Data binding for a layout with a LinearLayout root and five exposed views, with no binding
 * expressions. The constructor maps the six slots, clears the root's tag and invalidates. Each
 * binding pass only resets dirtyFlags, which hasPendingBindings reads, so the binding is pending
 * only between invalidateAll and the next pass.
 */
package app.binding;

import androidx.annotation.Nullable;
import com.oblera.hasznaltauto.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public class ListingButtonsBindingImpl extends ListingButtonsBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * All five exposed views are found by id into slots 1 to 5; only the root in slot 0 is located
   * otherwise and has its tag cleared.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296934, 1);
    sViewsWithIds.put(2131296936, 2);
    sViewsWithIds.put(2131296933, 3);
    sViewsWithIds.put(2131296937, 4);
    sViewsWithIds.put(2131296935, 5);
  }

  private final LinearLayout container;
  private long dirtyFlags = -1L;

  public ListingButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The slot count of 6 is the root plus the five ids above; the private constructor casts each
    // slot to its field's type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ListingButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[3], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, the pass only sets the flags back to 0 under the lock.
    synchronized(this) {
      dirtyFlags = 0L;
      return;

    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
          return true;
        }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
    // Any non-zero value marks a pass as pending; 0x1 is the only bit this binding uses.
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables.
        return false;
    }
}
