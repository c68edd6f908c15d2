/*
 * Serves as the base for list screens on one RecyclerView layout. onCreateView inflates it, sets
 * up the action button, list and swipe refresh, and registers an adapter observer whose
 * updateVisibility switches between the list, empty, loading and no-network views after every data
 * change. getAdapter creates the adapter lazily, and onDestroy drops it. Paging follows nextLink:
 * the scroll listener calls onLoadMore near the end of the list, and loadingMore blocks further
 * calls until data changes. Long clicks open a selection action mode, an optional search menu
 * filters the adapter, and a reconnect broadcast refreshes an empty list.
 */
package com.oblera.hasznaltauto.base.view.fragment;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ItemEventListener;

import app.mvp.Presenter;

import app.navigation.BaseActivity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.binding.AbstractListingBinding;

import app.ui.DividerItemDecoration;

import app.event.NetworkChangeEvent;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.network.response.data.LinksResponse;

import logging.Logger;

/**
 * Base class for MVP list/pagination fragments
 */

public abstract class BaseListFragment<A extends BaseRecyclerAdapter, P extends Presenter> extends BaseFragment<P>
        implements ItemEventListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView. Methods that touch it, such as isRefreshing, scheduleFilter and
     * updateVisibility, need the view to exist.
     */
    protected AbstractListingBinding binding;

    /**
     * Survives view rebuilds until onDestroy nulls it, after which getAdapter creates a fresh one.
     */
    private BaseRecyclerAdapter adapter;
    private RecyclerView.AdapterDataObserver adapterObserver;
    private ActionMode actionMode;
    private ActionMode.Callback actionModeCallback;
    /**
     * Set when a page load starts. It is cleared only by updateVisibility, and only while
     * firstLoad is true.
     */
    private boolean loadingMore;
    protected boolean listLoaded;
    private boolean firstLoad;
    /**
     * Null means there are no more pages, which stops the scroll listener from loading.
     */
    private LinksResponse.Link nextLink;

    private View.OnClickListener fabListener;
    private int fabIconRes;
    private int fabTintRes;
    /**
     * Last query text. It is put back into the search view when the menu is rebuilt and search is
     * enabled.
     */
    private String searchQuery = "";

    protected abstract BaseRecyclerAdapter createAdapter();

    protected abstract void onItemClicked(View view, BaseRecyclerAdapter.BaseViewHolder holder, int position);

    /**
     * Called with a non-null link. The progress bar stays visible and loadingMore stays true until
     * the adapter reports a change.
     */
    protected void onLoadMore(LinksResponse.Link nextPageLink) {
        // no-op
    }

    protected void onSelectionAction() {
        // no-op
    }

    @Override
    public boolean onItemLongClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // Opens a selection only for a selectable position when no action mode is open. Returning
        // true consumes the long click.
        if (isSelectionEnabled() && getAdapter().isSelectable(position)) {
            if (actionModeCallback == null && actionMode == null) {
                actionModeCallback = createActionModeCallback();

                if (getActivity() != null) {
                    actionMode = ((BaseActivity) getActivity()).startSupportActionMode(actionModeCallback);
                    selectItem(position);
                    return true;
                }
            }
        }

        return false;
    }

    protected boolean showsOptionsMenu() {
        return false;
    }

    protected boolean isSelectionEnabled() {
        return false;
    }

    protected boolean hasDivider() {
        return true;
    }

    protected boolean hasPagination() {
        return false;
    }

    protected boolean isSwipeEnabled() {
        return false;
    }

    protected boolean isFabShown() {
        return false;
    }

    /**
     * Notifying the change triggers the adapter observer, so updateVisibility runs against the now
     * empty adapter.
     */
    protected void refreshData() {
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
    }

    protected ActionMode.Callback createActionModeCallback() {
        return new ActionMode.Callback() {
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Resetting both fields lets the next long click open a new action mode.
                getAdapter().clear();
                mode.finish();
                actionModeCallback = null;
                actionMode = null;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.menu_selection, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the action mode that the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    // The edit action runs the subclass's hook before the adapter's clear. The
                    // remove action goes through refreshData. Any other item is left unhandled.
                    case R.id.edit_action:
                        onSelectionAction();
                        getAdapter().clear();
                        mode.finish();
                        return true;

                    case R.id.remove_action:
                        refreshData();
                        mode.finish();
                        return true;
                    default:
                        return false;
                }
            }
        };
    }

    protected final BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        }

        return adapter;
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // Outside selection, clicks reach the subclass. In selection they toggle selectable items,
        // and removing the last selected item closes the action mode.
        if (actionMode == null) {
            onItemClicked(view, holder, position);
        } else if (getAdapter().isSelectable(position)) {
            selectItem(position);

            if (getAdapter().getSelectedItems().isEmpty()) {
                actionMode.finish();
            }
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager and so takes the first branch. A staggered
     * grid gives the largest position across its spans; for example, spans ending at 7 and 9 give
     * 9.
     */
    protected int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            return findMax(lastPositions);
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
    }

    /** Loads the list's data; screens that load on demand override it. */
    public void requestData() {
    }

    /** Pull to refresh (and a connection coming back to an empty list): clears and loads again. */
    @Override
    public void onRefresh() {
        refreshData();
        // Clearing first means the newly requested data lands in an empty adapter rather than
        // after the old items.
        requestData();
    }

    protected boolean isRefreshing() {
        // When swipe is disabled this returns false without reading the refresh layout.
        return isSwipeEnabled() && binding.refreshLayout.isRefreshing();
    }

    protected void setListLoaded() {
        listLoaded = true;
    }

    private int findMax(int[] lastPositions) {
        // Starting at Integer.MIN_VALUE means an empty array returns that value.
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (showsOptionsMenu()) {
            setHasOptionsMenu(true);
        }

        // With firstLoad true, the first data change clears loadingMore.
        firstLoad = true;
    }

    private boolean hasNextLink() {
        return nextLink != null;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // The default is a vertical list that is not reversed.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    private void filterList(String query) {
        getAdapter().getFilter().filter(query);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!showsOptionsMenu()) {
            return;
        }

        // The menu is only built when showsOptionsMenu is true, matching setHasOptionsMenu in
        // onCreate.
        inflater.inflate(R.menu.menu_search, menu);
        // The search form's own items of the shared menu don't belong to lists.
        menu.removeItem(R.id.alertOption);
        menu.removeItem(R.id.searchReset);
        super.onCreateOptionsMenu(menu, inflater);

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.label_search));
        // Takes the searchable configuration of the host activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(createSearchListener());

        // The query is submitted again, which stores it and reschedules the filter, and the view
        // is expanded. This needs isSearchEnabled, which defaults to false.
        if (!searchQuery.isEmpty() && isSearchEnabled()) {
            searchView.setQuery(searchQuery, true);
            searchView.setIconified(false);
        }
    }

    protected SearchView.OnQueryTextListener createSearchListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the query as handled, so SearchView does not run its
                // default search action.
                searchQuery = query;
                scheduleFilter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchQuery = newText;
                scheduleFilter(newText);
                return true;
            }
        };
    }

    protected boolean isSearchEnabled() {
        return false;
    }

    private void scheduleFilter(String newText) {
        // Posting defers the filter until the recycler view handles its queued messages, instead
        // of running it inside the text callback.
        binding.recyclerView.post(() -> filterList(newText));
    }

    @Override
    protected IntentFilter configureReceiverFilter(IntentFilter filter) {
        // The action is added before super, so base and subclass filters combine.
        filter.addAction("action.NetworkChangeEvent");
        return super.configureReceiverFilter(filter);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        if (intent.getAction().equals("action.NetworkChangeEvent")) {
            NetworkChangeEvent event = intent.getParcelableExtra("bundle.NetworkChangeEvent");
            // Only a reconnect with an empty adapter swaps the loading view for the no-network
            // view and reloads. The observer hides both views once data arrives.
            if (event.isConnected() && getAdapter().isEmpty()) {
                binding.loadingView.getRoot().setVisibility(View.GONE);
                binding.noNetworkView.getRoot().setVisibility(View.VISIBLE);
                onRefresh();
            }
        } else {
            // Actions other than the network change go up to the base handler.
            super.onBroadcastReceived(context, intent);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_list, container, false);
        setupFab();
        setupRecyclerView();

        // The adapter can already hold data when the view is rebuilt, because it outlives the
        // view. In that case the no-network view is hidden at once.
        if (!getAdapter().isEmpty()) {
            binding.noNetworkView.getRoot().setVisibility(View.GONE);
        }

        setupSwipeRefresh();

        // The observer is kept across view rebuilds, so it is registered only once for each
        // adapter.
        if (adapterObserver == null) {
            adapterObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateVisibility();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    updateVisibility();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    updateVisibility();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    updateVisibility();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    updateVisibility();
                }
            };

            getAdapter().registerAdapterDataObserver(adapterObserver);
        }

        return binding.getRoot();
    }

    private void setupFab() {
        if (fabListener != null) {
            // A listener set after the view was created is never wired, because this runs only
            // from onCreateView.
            binding.fab.setOnClickListener(BaseListFragment.this::onFabClick);
        }

        if (!isFabShown()) {
            binding.fab.hide();
        }

        // A resource id of 0 means no icon. The tint applies only when the icon is set.
        if (fabIconRes != 0) {
            Drawable drawable = ContextCompat.getDrawable(requireActivity(), fabIconRes);

            if (fabTintRes != 0) {
                drawable.setColorFilter(getResources().getColor(fabTintRes), PorterDuff.Mode.SRC_IN);
            }

            binding.fab.setImageDrawable(drawable);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // After 800 ms on the main thread the button is scaled and faded to full size.
        handler.postDelayed(this::animateFabIn, 800);
    }

    private void animateFabIn() {
        ViewCompat.animate(binding.fab)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .withLayer()
                .setListener(null)
                .start();
    }

    private void onFabClick(View view) {
        fabListener.onClick(view);
    }

    /**
     * Must be called before onCreateView, because setupFab reads the listener, icon and tint only
     * there.
     */
    protected void setFabListener(View.OnClickListener fabListener) {
        this.fabListener = fabListener;
        this.fabIconRes = R.drawable.ic_search_plus;
        this.fabTintRes = R.color.green;
    }

    /**
     * With false, the next data change leaves loadingMore unchanged and sets firstLoad back to
     * true. The change after that clears loadingMore.
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    private void setupSwipeRefresh() {
        binding.refreshLayout.setOnRefreshListener(this);
        // The refresh listener is always set, but the layout is disabled when swipe is off.
        if (!isSwipeEnabled()) {
            binding.refreshLayout.setEnabled(false);
        }
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(createLayoutManager());
        binding.recyclerView.setAdapter(getAdapter());
        // A new scroll listener is added for each new view.
        binding.recyclerView.addOnScrollListener(new PaginationScrollListener());

        if (hasDivider()) {
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        }
    }

    protected void setLink(final LinksResponse.Link link) {
        setLinkWithLoaded(link, null);
    }

    protected void setLinkWithLoaded(final LinksResponse.Link link, final Boolean listLoaded) {
        nextLink = link;
        // An explicit Boolean takes precedence. For example, setLinkWithLoaded(null, false) keeps
        // listLoaded false, while setLink(null) makes it true.
        this.listLoaded = listLoaded != null ? listLoaded : link == null;
    }

    protected void selectItem(int position) {
        getAdapter().toggleSelection(position);
        MenuItem editAction = actionMode.getMenu().findItem(R.id.edit_action);
        // Edit is offered only with zero or one item selected. The title shows the count followed
        // by the label, for example "3 " plus the reported_items text.
        editAction.setVisible(getAdapter().getSelectedItems().size() <= 1);
        actionMode.setTitle(String.format("%s %s", getAdapter().getSelectedItems().size(),
                getResources().getString(R.string.reported_items)));
    }

    private void updateVisibility() {
        // See setFirstLoad: a false firstLoad skips one reset of loadingMore and flips back to
        // true.
        if (firstLoad) {
            loadingMore = false;
        } else {
            firstLoad = true;
        }

        if (isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }

        binding.noNetworkView.getRoot().setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.loadingView.getRoot().setVisibility(View.GONE);

        // The list or the empty state is chosen only by whether the adapter has items.
        if (!getAdapter().isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyStateView.getRoot().setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyStateView.getRoot().setVisibility(View.VISIBLE);
        }
    }

    protected void showEmptyState() {
        // Returns early when detached, because the binding's views may not be usable.
        if (!isAdded()) {
            return;
        }

        if (isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }

        binding.loadingView.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.noNetworkView.getRoot().setVisibility(View.GONE);
        binding.emptyStateView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (adapterObserver != null) {
            // RecyclerView throws IllegalStateException when the observer is not registered. It is
            // logged, and the field then stays set.
            try {
                getAdapter().unregisterAdapterDataObserver(adapterObserver);
                adapterObserver = null;
            } catch (IllegalStateException e) {
               Logger.error(e, "onDestroy: ");
            }
        }

        if (binding != null) {
            // Detaching the adapter stops the recycler view from holding it after the adapter is
            // dropped.
            binding.recyclerView.setItemAnimator(null);
            binding.recyclerView.setAdapter(null);
        }

        adapter = null;
        super.onDestroy();
    }

    protected void showRefreshing() {
        // isRefreshing is false whenever swipe is disabled, so this can start the indicator even
        // then.
        if (!isRefreshing()) {
            binding.refreshLayout.setRefreshing(true);
        }
    }

    private class PaginationScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

            int visibleItems = manager.getChildCount();
            int totalItems = manager.getItemCount();
            int pastVisibleItems = findLastVisiblePosition(manager);

            if (hasPagination() && hasNextLink()) {
                // Loads when at most 10 items lie past the last visible position. For example, 50
                // items with position 41 visible gives 9, so a load starts.
                boolean shouldStartLoad = totalItems - pastVisibleItems <= 10;
                boolean shouldStartLoadExtra = totalItems - pastVisibleItems == 0 && totalItems > visibleItems;

                // loadingMore blocks repeated calls while scrolling until a data change clears it.
                if ((shouldStartLoad || shouldStartLoadExtra) && !loadingMore) {
                    loadingMore = true;
                    binding.progressBar.setVisibility(View.VISIBLE);

                    if (nextLink != null) {
                        onLoadMore(nextLink);
                    }
                }
            }
        }
    }
}
