/*
 * Data binding for a gallery layout with no variables or binding expressions. The constructor maps
 * six view slots into the fields of GalleryBinding, and each binding pass only clears the dirty
 * flag. hasPendingBindings is true only between invalidateAll, which sets 0x1 and requests a
 * rebind, and the next executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.oblera.hasznaltauto.view.GalleryTabBar;

public class GalleryAltBindingImpl extends GalleryBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 1 to 5. Slot 0 is the root container, located by its tag, which the
   * constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296772, 1);
    sViewsWithIds.put(2131297527, 2);
    sViewsWithIds.put(2131296778, 3);
    sViewsWithIds.put(2131297383, 4);
    sViewsWithIds.put(2131296776, 5);
  }

  private long dirtyFlags = -1L;

  public GalleryAltBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private GalleryAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ViewPager2) bindings[1], (GalleryTabBar) bindings[5], (TextView) bindings[3], (View) bindings[4], (Toolbar) bindings[2]);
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
    // Nothing is bound here, so the pass reduces to clearing the flags under the lock; afterwards
    // hasPendingBindings returns false.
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
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
