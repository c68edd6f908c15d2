/*
 * Binds the same kind of tabbed screen as TabbedFramedBinding but without a fragment container.
 * The CoordinatorLayout root's nested scroll view, content frame, app bar, tabs, ViewPager and
 * floating action button are found by ID and handed to MainScreenBinding. No data is bound:
 * executeBindings only clears the pending bit set by invalidateAll, and setVariable rejects every
 * id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.oblera.hasznaltauto.R;

public class TabbedMainBinding extends MainScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // Six IDs fill slots 1 to 6 of the seven-slot array from mapBindings. Compared with
        // TabbedFramedBinding, viewPager moves to slot 5 and fab to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.contentFrame, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.fab, 6);

    }

    private TabbedMainBinding(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The third argument, the FrameLayout parameter, is null because this layout maps no
        // fragment container. The other arguments follow the same parent order as in
        // TabbedFramedBinding.
        super(component, root, 0,
                (CoordinatorLayout) bindings[0],
                (FloatingActionButton) bindings[6],
                null,
                (LinearLayout) bindings[1],
                (RelativeLayout) bindings[2],
                (AppBarLayout) bindings[3],
                (TabLayout) bindings[4],
                (ViewPager) bindings[5]
        );
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }


    public TabbedMainBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables.
        return false;
    }
}
