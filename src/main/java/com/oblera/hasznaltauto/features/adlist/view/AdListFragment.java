/*
 * Arguments read in onCreate decide how setupComponents builds the presenter, and onStart asks for
 * the first page only while the adapter is empty. The presenter answers through showAds, which
 * appends the page, counts it in pages and asks for that page's ad slots. Slot answers come back
 * through showVeldanor or showVeldanorList to handleVeldanorModel, which inserts one row per
 * answer. refreshList empties the adapter, so the next answer restarts the page count.
 */
package com.oblera.hasznaltauto.features.adlist.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ads.list.AdListPresenter;
import app.ads.list.AdListPresenterContract;
import app.ads.list.AdListView;
import app.menu.MenuPreferences;
import app.ui.adapter.BaseRecyclerAdapter;

import com.google.gson.JsonElement;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.BaseListFragment;
import com.oblera.hasznaltauto.data.adlist.AdListAdvInterface;
import com.oblera.hasznaltauto.data.adlist.AdListItem;
import com.oblera.hasznaltauto.data.adlist.ProgressBarItem;
import com.oblera.hasznaltauto.data.adlist.VeldanorListItem;
import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel;
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity;
import com.oblera.hasznaltauto.network.response.data.LinksResponse;

import java.util.List;
import java.util.Map;

/**
 * The result list (AdListActivity): the ads of a category's search form, or of the saved search or
 * notification whose JSON AdListActivity parked in MenuPreferences; page by page, a row opens the
 * ad; each page asks for its ad slots, and each ad that comes back gets its row. Written from its
 * callers (AdListActivity, AdListPresenter's view).
 */
public class AdListFragment extends BaseListFragment<AdListAdapter, AdListPresenterContract> implements AdListView, AdListAdvInterface {

    /**
     * These argument keys are shared by newInstance and onCreate, which must use the same strings.
     */
    private static final String EXTRA_CATEGORY = "extra.category";
    private static final String EXTRA_NOTIFICATION = "extra.notification";
    private static final String EXTRA_NEED_SAVING = "extra.need.saving";
    private static final String EXTRA_NEED_ORDERING = "extra.need.ordering";
    private static final String EXTRA_LOCATION_AVAILABLE = "extra.location.available";
    private static final String EXTRA_MENU = "extra.menu";

    private String category;
    private boolean notification;
    private boolean needSaving;
    private boolean needOrdering;
    private boolean locationAvailable;
    private int menuId;
    /**
     * Counts pages delivered since the adapter was last empty; it sets the ad slot position asked
     * for with each later page.
     */
    private int pages;

    public static AdListFragment newInstance(String category, boolean notification, boolean needSaving,
                                             boolean needOrdering, boolean locationAvailable, int menuId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CATEGORY, category);
        args.putBoolean(EXTRA_NOTIFICATION, notification);
        args.putBoolean(EXTRA_NEED_SAVING, needSaving);
        args.putBoolean(EXTRA_NEED_ORDERING, needOrdering);
        args.putBoolean(EXTRA_LOCATION_AVAILABLE, locationAvailable);
        args.putInt(EXTRA_MENU, menuId);
        AdListFragment fragment = new AdListFragment();
        // The values travel as fragment arguments, which the system keeps when it recreates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, which runs setupComponents with them.
        Bundle args = requireArguments();
        category = args.getString(EXTRA_CATEGORY);
        notification = args.getBoolean(EXTRA_NOTIFICATION);
        // needSaving and needOrdering default to true when the key is absent; the rest fall back
        // to false, 0 or null.
        needSaving = args.getBoolean(EXTRA_NEED_SAVING, true);
        needOrdering = args.getBoolean(EXTRA_NEED_ORDERING, true);
        locationAvailable = args.getBoolean(EXTRA_LOCATION_AVAILABLE);
        menuId = args.getInt(EXTRA_MENU);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupComponents() {
        // A saved search opened from the search drawer item is searched by its parameters; other
        // menus (notifications) are listed by their JSON; no menu means the category's form.
        boolean searchMode = menuId == R.id.id_nav_drawer_menu_search && MenuPreferences.getInstance().getMenu() != null;
        // The presenter is built with the category and mode as they stand when setupComponents
        // runs.
        assignPresenter(new AdListPresenter(category, searchMode));
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new AdListAdapter(this);
    }

    @Override
    protected boolean hasPagination() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabled() {
        // Pull-to-refresh arrives in onRefresh, which reloads from the first page.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an empty list loads, so returning to a fragment that kept its adapter keeps the
        // pages already shown.
        if (getAdapter().isEmpty()) {
            loadFirstPage();
        }
    }

    private AdListPresenterContract listPresenter() {
        return (AdListPresenterContract) presenter;
    }

    private void loadFirstPage() {
        setListLoaded();
        // The stored JSON is read on each first-page load, so a refresh sends whatever
        // MenuPreferences holds at that moment, which may be null.
        JsonElement menu = MenuPreferences.getInstance().getMenu();
        listPresenter().loadAds(menu);
    }

    /** Reloads from the first page (a new city, a pull down). */
    public void refreshList() {
        getAdapter().clear();
        // Clearing before the request makes showAds see an empty adapter, so the next answer
        // counts as the first page and asks for its two slots again.
        getAdapter().notifyDataSetChanged();
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /** After the location permission prompt: a newly allowed location reorders the list. */
    public void checkLocationSettings() {
        boolean allowed = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Only a change reloads. A prompt answered the same way keeps the list, while
        // denied-then-allowed flips the flag and refreshes.
        if (allowed != locationAvailable) {
            locationAvailable = allowed;
            refreshList();
        }
    }

    @Override
    protected void onLoadMore(LinksResponse.Link nextPageLink) {
        listPresenter().loadNextPage(nextPageLink);
    }

    @Override
    protected void onItemClicked(View view, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        Object item = getAdapter().getItem(position);
        // The loading row is excluded even where it passes the AdListItem test, so only ad rows
        // open the ad view.
        if (item instanceof AdListItem && !(item instanceof ProgressBarItem)) {
            startActivity(AdViewActivity.Companion.newIntent(requireContext(), ((AdListItem) item).getAdCode()));
        }
    }

    @Override
    public void showAds(@Nullable List<AdListItem> items, @Nullable LinksResponse.Link next, @Nullable String totalCount,
                        @Nullable String customTarget, @Nullable Map<String, String> tealiumFilters) {
        // getString and the adapter need an attached fragment, so an answer arriving after removal
        // is dropped.
        if (!isAdded()) return;
        showMessage(getString(R.string.adlist_total, totalCount));
        if ((items == null || items.isEmpty()) && getAdapter().isEmpty()) {
            // No hits: the adapter's observer shows the list's empty page (view_list_empty).
            getAdapter().notifyDataSetChanged();
            return;
        }
        // This is taken before addPage, which fills the adapter and would make every page look
        // like a later one.
        boolean firstPage = getAdapter().isEmpty();
        ((AdListAdapter) getAdapter()).addPage(items, next != null);
        // The first page has two ad slots (0 and 5), each later page one a page (15) further on:
        // 17, 32, ... (VeldanorZoneHandler's positions).
        pages = firstPage ? 1 : pages + 1;
        // pages is updated first, so the second page computes 2 + 15 × 1 = 17, and the third 2 +
        // 15 × 2.
        if (firstPage) listPresenter().loadVeldanor(customTarget, this);
        else listPresenter().loadVeldanorList(customTarget, 2 + 15 * (pages - 1), this);
        setLink(next);
    }

    @Override
    public void showNoConnection() {
        showError(R.string.net_no_connection);
    }

    @Override
    public void showMissingCategory() {
        showEmptyState();
    }

    @Override
    public void showVeldanor(VeldanorExtModel veldanorResponse, AdListAdvInterface callback) {
        // The answer goes to the callback it came with; showAds passes this fragment, so it lands
        // in handleVeldanorModel.
        callback.handleVeldanorModel(veldanorResponse);
    }

    @Override
    public void showVeldanorList(List<?> veldanorList, AdListAdvInterface callback) {
        callback.handleVeldanorModelList((List<VeldanorExtModel>) veldanorList);
    }

    @Override
    public void handleVeldanorModel(VeldanorExtModel veldanorExtModel) {
        // A failed or empty answer (no response) leaves no row.
        if (isAdded() && veldanorExtModel.getVeldanorResponse() != null) {
            // The slot goes in at the position its answer carries, counted among the rows the
            // adapter holds at that moment.
            getAdapter().insertItem(new VeldanorListItem(veldanorExtModel), veldanorExtModel.getPosition());
        }
    }

    @Override
    public void handleVeldanorModelList(List<VeldanorExtModel> veldanorExtModels) {
        for (VeldanorExtModel model : veldanorExtModels) {
            // Each answer is checked on its own, so empty ones in the list are skipped while the
            // rest are inserted.
            handleVeldanorModel(model);
        }
    }
}
