/*
 * Binds a layout that has a ConstraintLayout root, one view held as adView, and no binding
 * expressions. The constructor maps two slots, clears the root's tag and invalidates, and each
 * binding pass just resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.oblera.hasznaltauto.veldanor.view.VeldanorView;

public class VeldanorBindingImpl extends VeldanorBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Puts the view with this id into slot 1, which becomes adView.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296402, 1);
  }

  private final ConstraintLayout container;
  private long dirtyFlags = -1L;

  public VeldanorBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root in slot 0 and adView in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private VeldanorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (VeldanorView) bindings[1]);
    this.container = (ConstraintLayout) bindings[0];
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
    // No expressions exist, so a pass only clears the flags under the lock.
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
    // Any non-zero value marks a pending pass, and hasPendingBindings stays true until
    // executeBindings resets the field.
    synchronized(this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
