/*
 * Resolves the listing screen, including three included layouts whose bindings are nested in this
 * one, and coordinates their rebinding; it binds no variables of its own. Each nested binding is
 * tracked as an observed field. A change reported with field id 0 sets bit 0x1, 0x2 or 0x4, while
 * invalidateAll sets bit 0x8 and invalidates all three children. executeBindings clears the parent
 * flags and then runs each child's pending bindings, so every parent pass also brings the children
 * up to date.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ListingFragmentBinding extends AbstractListingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Nine slots. The three includes inside the view at slot 0 are placed at slots 1, 2 and 3,
        // each paired with its layout name and layout resource.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0
                , new String[] {"view_list_empty", "view_list_no_network", "view_list_loading"}
                , new int[] {1, 2, 3}
                , new int[] {2131493211, 2131493213, 2131493212});
        // Slots 4 to 8 are found by view id.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131296943, 4);
        viewIdMap.put(2131297361, 5);
        viewIdMap.put(2131297189, 6);
        viewIdMap.put(2131296737, 7);
        viewIdMap.put(2131296987, 8);
    }

    /**
     * All bits are set until invalidateAll narrows the word to 0x8.
     */
    private long dirtyFlags = -1L;

    // region Lifecycle Methods

    public ListingFragmentBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Nine slots, indexes 0 to 8; slots 1 to 3 hold binding objects rather than views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includedLayouts, viewIdMap));
    }

    private ListingFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Three observed fields, numbered 0 to 2, one for each nested binding; onFieldChange
        // dispatches on that number. If a slot holds a binding type other than the one the cast
        // expects, ClassCastException is thrown.
        super(component, view, 3
              , (LinearLayout) bindings[0]
              , (RelativeItemBinding) bindings[1]
              , (FloatingActionButton) bindings[7]
              , (ComparisonHeaderBindingBase) bindings[3]
              , (CoordinatorLayout) bindings[4]
              , (ProgressBar) bindings[8]
              , (ComparisonListBindingBase) bindings[2]
              , (RecyclerView) bindings[6]
              , (SwipeRefreshLayout) bindings[5]
        );

        // initialize components
        headerContainer.setTag(null);
        // Registering each child as contained makes the child's own rebind requests go through
        // this binding, so they run as part of the parent's pass.
        setContainedBinding(emptyStateView);
        setContainedBinding(noNetworkView);
        setContainedBinding(loadingView);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the parent's full-rebind bit and sits above the three child bits 0x1, 0x2 and
            // 0x4.
            dirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full rebind also rewrites everything inside the
        // included layouts.
        emptyStateView.invalidateAll();
        loadingView.invalidateAll();
        noNetworkView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        // A child with pending work makes the parent report pending even when the parent's own
        // flags are clear. This lets executePendingBindings on the parent reach the children.
        if (emptyStateView.hasPendingBindings()) return true;
        if (loadingView.hasPendingBindings()) return true;
        if (noNetworkView.hasPendingBindings()) return true;
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 are routed to the handlers for noNetworkView, emptyStateView
        // and loadingView; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onNoNetworkViewChanged((ComparisonHeaderBindingBase) object, fieldId);
            case 1:
                return onEmptyViewChanged((RelativeItemBinding) object, fieldId);
            case 2:
                return onLoadingViewChanged((ComparisonListBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The parent's flags are cleared without being read, because each child decides for
            // itself whether it has work.
            dirtyFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(emptyStateView); // explicitly invalidate included layout
        ViewDataBinding.executeBindingsOn(loadingView); // explicitly invalidate included layout
        ViewDataBinding.executeBindingsOn(noNetworkView); // explicitly invalidate included layout
    }
    // endregion

    // region Invalidation Tracking Methods

    private boolean onNoNetworkViewChanged(ComparisonHeaderBindingBase viewModel, int localFieldId) {
        // Field id 0 means the child binding changed as a whole. It sets bit 0x1, and returning
        // true asks the framework to rebind. Any other id returns false and changes nothing.
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onEmptyViewChanged(RelativeItemBinding viewModel, int localFieldId) {
        // Same pattern as the handler above, using bit 0x2.
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLoadingViewChanged(ComparisonListBindingBase viewModel, int localFieldId) {
        // Same pattern, using bit 0x4.
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    // endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
