/*
 * Binds the gallery layout, which declares no variables. Construction maps the root and five child
 * views into GalleryBinding's fields, clears the root's tag and calls invalidateAll. After that,
 * each binding pass only resets the dirty flag, so hasPendingBindings turns true after
 * invalidateAll and false after the next pass.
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

public class GalleryBindingImpl extends GalleryBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View ids for slots 1 to 5; the constructor casts each slot to the type of the GalleryBinding
   * field it fills.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296772, 1);
    sViewsWithIds.put(2131297383, 2);
    sViewsWithIds.put(2131296776, 3);
    sViewsWithIds.put(2131297527, 4);
    sViewsWithIds.put(2131296778, 5);
  }

  private long dirtyFlags = -1L;

  public GalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots in total: slot 0 is the root ConstraintLayout, and the rest come from the ids
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private GalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ViewPager2) bindings[1], (GalleryTabBar) bindings[3], (TextView) bindings[5], (View) bindings[2], (Toolbar) bindings[4]);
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
    // The pass has no expressions to evaluate, so it only clears the flags under the lock.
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
