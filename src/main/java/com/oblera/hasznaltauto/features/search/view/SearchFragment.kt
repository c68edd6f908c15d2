/*
 * Builds a search form from bricks for one category, either as a page of the tabbed pager or as
 * the standalone advanced form. The category, title and advanced flag come from arguments written
 * by newInstance. Every filter change is stored per category in SearchParams and followed by a
 * presenter load, and the loaded bricks come back through showItems. Afterwards, the pager calls
 * showLoading and hideLoading to insert an advanced search brick and a priority ad brick near the
 * end of the list. The advanced flag also decides toolbar, search, FAB, back navigation and the
 * tooltip.
 */
package com.oblera.hasznaltauto.features.search.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import app.session.SessionManager2
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker
import app.tracking.PageTrackType
import app.event.FilterTracker
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.base.view.fragment.BaseListFragment
import com.oblera.hasznaltauto.data.ConfigData
import com.oblera.hasznaltauto.data.search.AdvancedSearchBrick
import com.oblera.hasznaltauto.data.search.PriorityAdsBrick
import com.oblera.hasznaltauto.features.adlist.view.AdListActivity
import com.oblera.hasznaltauto.features.savesearch.ui.SaveSearchActivity
import com.oblera.hasznaltauto.features.search.presenter.SearchPresenter
import com.oblera.hasznaltauto.features.search.presenter.SearchPresenter2
import com.oblera.hasznaltauto.features.search.presenter.SearchView2
import com.oblera.hasznaltauto.features.search.searchparam.SearchParamEntry
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams
import app.menu.MenuPreferences
import analytics.TrackingManager
import bricks.BrickAdapter
import app.ui.adapter.BaseRecyclerAdapter
import app.textutil.defaultName

class SearchFragment : BaseListFragment<BrickAdapter, SearchPresenter2>(), SearchView2, SearchParams.SearchParamsObserver {
    /**
     * Set by showError2 and never read in this class.
     */
    lateinit var searchText: String
    private var searchFormItems: List<*> = emptyList<Any>()
    /**
     * Keeps the default name until onCreate reads the argument. The pager uses this to skip pages
     * whose onCreate has not run yet.
     */
    var category: String = String.defaultName()
        private set
    /** The form's bricks are in (the config answers after the pager first shows the page). */
    val hasItems: Boolean get() = searchFormItems.isNotEmpty()
    private var advanced = false
    private lateinit var title: String

    /**
     * Runs on the searchReset menu item. It drops every stored parameter for this category,
     * restores the expanded flag that the clearing may have reset, then reloads the form.
     */
    private fun reloadSearch() {
        SearchParams.clearCategory(category)
        SearchParams.setExpanded(category, advanced)
        adapter.notifyDataSetChanged()
        (presenter as SearchPresenter2).load()
    }

    /**
     * Shown only when the toolbar's alertOption item exists. Showing it turns the SearchActivity
     * flag off, so the tooltip appears once.
     */
    private fun showSearchTooltip() {
        val toolbar: Toolbar? = activity?.findViewById(R.id.toolbar);
        var searchItem: MenuItem? = toolbar?.getMenu()?.findItem(R.id.alertOption)

        if (searchItem != null) {
            val target: TapTarget = TapTarget.forView(
                searchItem.actionView, getString(R.string.search_config_alertOption_tooltip_title),
                getString(R.string.search_config_alertOption_tooltip_text)
            )
                .outerCircleColor(R.color.htBlue)
                .targetCircleColor(R.color.white)
                .titleTextColor(R.color.htBlue)
                .descriptionTextColor(R.color.htBlue)
                .outerCircleAlpha(0.84f)
                .targetRadius(35)
            TapTargetView.showFor(activity, target)
            //set the tooltip has been seen
            if (activity is SearchActivity){
                val searchActivity: SearchActivity = activity as SearchActivity
                searchActivity.permissionManager.setShowSearchTooltip(false)
            }
        }
    }

    /**
     * Keeps the list so hasItems reports true, letting the pager's setPrimaryItem finish its setup
     * for this page.
     */
    override fun showItems(arrayList: List<*>) {
        searchFormItems = arrayList
        adapter.setItems(arrayList, true)
    }

    /**
     * Despite its name, this inserts an AdvancedSearchBrick just before the priority ad slot,
     * replacing one already there. With 10 items and a PriorityAdsBrick at 8, the index is 8. If
     * item 7 is an AdvancedSearchBrick, it is removed and the new one goes back at 7, so repeated
     * calls keep one copy. Without an ad brick, the new brick lands at 9, before the last item.
     */
    override fun showLoading() {
        var priorAdIndex: Int = if (adapter.getItem(adapter.itemCount - 2) is PriorityAdsBrick) {
            adapter.itemCount - 2
        } else {
            adapter.itemCount - 1
        }
        // replace an existing advanced search brick in front of the priority ad slot
        if (adapter.getItem(priorAdIndex - 1) is AdvancedSearchBrick) {
            priorAdIndex--
            adapter.removeItem(priorAdIndex)
        }
        adapter.insertItem(AdvancedSearchBrick(), priorAdIndex)

        adapter.notifyDataSetChanged()
    }

    /**
     * Puts a fresh PriorityAdsBrick second to last. With 10 items and one already at 8, it is
     * removed and reinserted at 8. Otherwise a new one goes in at 9, ahead of the last item. After
     * showLoading this gives the order advanced brick, priority ad, last item.
     */
    override fun hideLoading() {
        val itemCount = adapter.itemCount
        val emptyIndex: Int = if (adapter.getItem(itemCount - 2) is PriorityAdsBrick) {
            adapter.removeItem(itemCount - 2)
            itemCount - 2
        } else {
            itemCount - 1
        }
        adapter.insertItem(PriorityAdsBrick(), emptyIndex)

        adapter.notifyDataSetChanged()
    }

    override fun showError2(text: String?) {
        // A null text is stored as empty.
        searchText = text.orEmpty()
        showMessage(text)
    }

    override fun setupComponents() {
        // Uses the category and flag read in onCreate.
        SearchPresenter(this, category, advanced)
    }

    /**
     * Only the standalone advanced form shows its own toolbar, search, back navigation and FAB.
     * Inside the pager, the pager's FAB is used.
     */
    override fun shouldShowToolbar(): Boolean {
        return advanced
    }

    override fun isSearchEnabled(): Boolean {
        return advanced
    }

    fun isBackNavigationEnabled(): Boolean {
        return advanced
    }

    override fun isFabShown(): Boolean {
        return advanced
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The !! requires creation through newInstance. Reading the arguments before
        // super.onCreate means any base work done there already sees the real category and flag.
        title = arguments?.getString(EXTRA_TITLE)!!
        category = arguments?.getString(EXTRA_CATEGORY)!!
        advanced = arguments?.getBoolean(EXTRA_ADVANCED)!!

        super.onCreate(savedInstanceState)
        if (advanced) {
            GlobalTracker.onTrack(
                AnalyticsTrackModel()
                    .trackViewWithParams("advanced_filter", "filters",
                        PageTrackType("advanced_filters_page", SessionManager2.init(context).getAccountId())))

            // The FAB opens the ad list filtered by this category.
            setFabListener(
                View.OnClickListener {
                    startActivity(AdListActivity.createIntentForCategory(activity, category))
                })
        }


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
        // Only the alert and reset items are kept.
        menu.removeItem(R.id.menu_search)
        menu.findItem(R.id.alertOption)?.actionView?.setOnClickListener {
            startActivity(SaveSearchActivity.createIntent(requireContext(), category))
        }
        // The tooltip is only offered in advanced mode inside SearchActivity, and only while its
        // flag says so.
        if (advanced && activity is SearchActivity) {
            val searchActivity: SearchActivity = (activity as SearchActivity)
            if (searchActivity.permissionManager.shouldShowSearchTooltip()) {
                showSearchTooltip()
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.searchReset) {
            reloadSearch()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the menu is re-enabled whenever the fragment becomes visible
        // again.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The presenter and context checks skip pages the pager marks visible before they are set
        // up or while detached. Visible pages show the loading text and then refresh.
        if (isVisibleToUser && presenter != null && context != null) {
            showError2(context!!.getString(R.string.priority_ad_loading))
            onRefresh()
        }
    }

    override fun onItemClicked(view: View, viewHolder: BaseRecyclerAdapter.BaseViewHolder, position: Int) {}

    override fun createAdapter(): BrickAdapter {
        return BrickAdapter(searchFormItems, category, this)
    }

    /**
     * The host must be a SearchActivity, or the cast throws. In the pager, only the page whose
     * category matches the saved tab's config key loads. For example, with tab 0 holding
     * "szemelyauto", the other pages skip loading on resume. In advanced mode there is no pager
     * adapter, so the key is null and the advanced flag alone allows the load.
     */
    override fun onRefresh() {
        TrackingManager.trackFilters(category, advanced);
        SearchParams.setExpanded(category, advanced);
        val searchActivity: SearchActivity = activity as SearchActivity
        val defaultCategory: String? = searchActivity.searchPagerAdapter?.configAt(MenuPreferences.getInstance().getSelectedTab())?.key

        if (category == defaultCategory || advanced) {
            (presenter as SearchPresenter2).load()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Each entry is stored, or removed when its value is null, and tracked separately. Only one
     * load runs after the whole batch.
     */
    override fun onParamsChanged(vararg entries: SearchParamEntry) {
        for (entry in entries) {
            val content = entry.value
            if (content != null) {
                SearchParams.putParam(category, entry.key, content)
            } else {
                SearchParams.removeParam(category, entry.key)
            }

            FilterTracker.post(requireContext(), entry.key, entry.value != null)
        }
        (presenter as SearchPresenter2).load()
    }

    /**
     * Same as onParamsChanged for one key: a null value removes the parameter, then the form
     * reloads.
     */
    override fun onParamChanged(key: String, value: Any?) {
        if (value != null) {
            SearchParams.putParam(category, key, value)
        } else {
            SearchParams.removeParam(category, key)
        }

        FilterTracker.post(requireContext(), key, value != null)


        (presenter as SearchPresenter2).load()
    }

    companion object {
        private const val EXTRA_TITLE = "extra.title"
        private const val EXTRA_CATEGORY = "extra.category"
        private const val EXTRA_ADVANCED = "extra.advanced"

        /**
         * The config key becomes the category and its value becomes the title.
         */
        fun newInstance(item: ConfigData, advanced: Boolean): SearchFragment {
            val args = Bundle()
            val fragment = SearchFragment()
            args.putString(EXTRA_CATEGORY, item.key)
            args.putString(EXTRA_TITLE, item.value)
            args.putBoolean(EXTRA_ADVANCED, advanced)
            fragment.arguments = args
            return fragment
        }
    }
}
