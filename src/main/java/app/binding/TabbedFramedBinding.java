/*
 * Binds a tabbed screen whose CoordinatorLayout root holds a nested scroll view, a content frame,
 * an app bar with tabs, a fragment container, a ViewPager and a floating action button, all found
 * by ID. These views are passed to MainScreenBinding in that class's constructor order. No data is
 * bound, so executeBindings only clears the pending bit set by invalidateAll, and setVariable
 * rejects every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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

public class TabbedFramedBinding extends MainScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Seven IDs fill slots 1 to 7 of the eight-slot array from mapBindings; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.nestedScrollView, 1);
        sViewsWithIds.put(R.id.contentFrame, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        // fragment_container_view_tag fills slot 5, which becomes the FrameLayout argument;
        // TabbedMainBinding maps no such view and passes null in that position.
        sViewsWithIds.put(R.id.fragment_container_view_tag, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.fab, 7);

    }

    private TabbedFramedBinding(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // Slots are passed out of ID order to match the parent constructor: slot 7 (fab) goes
        // second, slot 5 (the fragment container) third and slot 6 (viewPager) last.
        super(component, root, 0,
                (CoordinatorLayout) bindings[0],
                (FloatingActionButton) bindings[7],
                (FrameLayout) bindings[5],
                (LinearLayout) bindings[1],
                (RelativeLayout) bindings[2],
                (AppBarLayout) bindings[3],
                (TabLayout) bindings[4],
                (ViewPager) bindings[6]
        );
        // rootLayout is the first view passed to the parent. Clearing its tag removes the
        // mapBindings marker before setRootTag records this binding on the root.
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


    public TabbedFramedBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables.
        return false;
    }
}
