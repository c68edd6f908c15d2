/*
 * Shows priority ads in a paged two-column grid, with swipe enabled and no toolbar of its own. The
 * fragment builds the adapter and constructs a PriorityAdListPresenterImpl bound to itself. The
 * presenter reports back through PriorityAdListView: showAds appends a page and stores the next
 * link, and onEmpty shows the empty state. Loading starts in onStart when the adapter holds
 * nothing. onLoadMore forwards the stored link to loadAds, while reloadAds passes null instead.
 * Tapping an item opens the ad view, and the toolbar's filter button opens search.
 */
package com.oblera.hasznaltauto.features.smspriority.view;

import app.tracking.GlobalTracker;
import app.tracking.AnalyticsTrackModel;
import app.tracking.PageTrackType;
import storage.DataStore;
import app.ui.adapter.BaseRecyclerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.base.view.fragment.BaseListFragment;
import com.oblera.hasznaltauto.data.adlist.AdListItem;
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity;
import com.oblera.hasznaltauto.network.response.data.LinksResponse;

import java.util.List;

import priorityadapter.PriorityAdListAdapter;
import prioritylist.PriorityAdListPresenter;
import prioritylist.PriorityAdListPresenterImpl;
import com.oblera.hasznaltauto.features.search.view.SearchActivity;
import prioritylist.PriorityAdListView;

public class PriorityAdListFragment extends BaseListFragment<PriorityAdListAdapter, PriorityAdListPresenter> implements PriorityAdListView {

    /**
     * Package-visible so that PriorityAdListFragmentInjector can assign it directly.
     */
    DataStore viewModelFactory;

    /**
     * The arguments bundle is empty but is still attached to the fragment.
     */
    public static PriorityAdListFragment newInstance() {
        final Bundle args = new Bundle();
        final PriorityAdListFragment fragment = new PriorityAdListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PriorityAdListAdapter createAdapter() {
        return new PriorityAdListAdapter(this);
    }

    @Override
    protected void setupComponents() {
        // The presenter object is constructed with this view and not stored here; the presenter
        // field that onLoadMore and reloadAds read comes from the base class.
        new PriorityAdListPresenterImpl(this);
    }

    private void onFilterClick(View v) {
        startActivity(SearchActivity.createIntent(requireContext(), false));
    }

    @Override
    protected boolean hasPagination() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns, not reversed.
        return new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the filter button never gets
        // its listener.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ad_list_grid, menu);

        final MenuItem filterItem = menu.findItem(R.id.menu_item_filter);
        // The filter entry uses an action view, so the click listener goes on the button inside it
        // rather than through menu item selection.
        final View filterActionView = filterItem.getActionView();
        final View filterButton = filterActionView.findViewById(R.id.menu_btn_default);
        filterButton.setOnClickListener(this::onFilterClick);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs after super.onAttach, so requireActivity() can reach the application.
        super.onAttach(context);
        ((Hasznaltauto) requireActivity().getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    protected void onItemClicked(View itemView, BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        final PriorityAdListAdapter adapter = (PriorityAdListAdapter) getAdapter();
        final AdListItem item = (AdListItem) adapter.getItem(position);
        // A null item at the tapped position is ignored instead of opening the ad view.
        if (item != null) {
            startActivity(AdViewActivity.newIntent(requireContext(), item.getAdCode()));
        }
    }

    @Override
    protected void onLoadMore(LinksResponse.Link link) {
        ((PriorityAdListPresenter) presenter).loadAds(link);
    }

    @Override
    public void showAds(List adListItems, LinksResponse.Link link) {
        final PriorityAdListAdapter smsPriorityAdapter = (PriorityAdListAdapter) getAdapter();
        smsPriorityAdapter.addItems(adListItems, listLoaded);
        // The stored link is what the base class later passes to onLoadMore to fetch the next
        // page.
        setLink(link);
    }

    @Override
    public void onEmpty() {
        showEmptyState();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void reloadAds() {
        // Marks the list as loaded before requesting, then asks the presenter for ads with a null
        // link rather than a stored one.
        setListLoaded();
        ((PriorityAdListPresenter) presenter).loadAds(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracked on every resume, so returning from an opened ad counts as another page view.
        final PageTrackType trackType = new PageTrackType("priority_ad_list_page", tracker.getAccountId());
        final AnalyticsTrackModel model = new AnalyticsTrackModel().trackView("priority_list", "priority_list", trackType);
        GlobalTracker.INSTANCE.onTrack(model);
    }

    @Override
    public void onStart() {
        super.onStart();

        final PriorityAdListAdapter adapter = (PriorityAdListAdapter) getAdapter();
        // Loads only when the adapter is empty; coming back from another screen keeps the pages
        // already shown rather than refetching.
        if (adapter.isEmpty()) {
            reloadAds();
        }
    }
}
