/*
 * Holds the views of a listing screen: a header container, a refreshable list, a progress bar, a
 * floating action button inside a coordinator layout, and three nested bindings for included
 * layouts. ListingFragmentBinding supplies all of them from one mapBindings pass. It also
 * registers the nested bindings as contained, so they rebind together with the parent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractListingBinding extends ViewDataBinding {
    /**
     * The three nested fields hold child binding objects, not plain views; their own views are
     * reached through them.
     */
    public final RelativeItemBinding emptyStateView;
    public final ComparisonListBindingBase loadingView;
    public final ComparisonHeaderBindingBase noNetworkView;
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton fab;
    public final LinearLayout headerContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Argument order differs from field order, so a caller must match each nested binding type to
     * its parameter. If the object at an index has a different type, the subclass's cast throws
     * ClassCastException.
     */
    protected AbstractListingBinding(Object obj, View view, int i, LinearLayout linearLayout
            , RelativeItemBinding emptyStateView
            , FloatingActionButton fab
            , ComparisonHeaderBindingBase noNetworkView
            , CoordinatorLayout coordinatorLayout
            , ProgressBar progressBar
            , ComparisonListBindingBase loadingView
            , RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, i);
        this.headerContainer = linearLayout;
        this.emptyStateView = emptyStateView;
        this.fab = fab;
        this.noNetworkView = noNetworkView;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }
}
