/*
 * Shows one tab per category from the "kategoriakApi" config, each page a SearchFragment. onStart
 * fetches the config once and caches it in pages, then rebuilds or reselects tabs on later starts.
 * createPagerAdapter hands the adapter to SearchActivity so pages can look up the saved tab's
 * category. Tab selection is saved in MenuPreferences, sets the activity title and tints the tab
 * icons. setPrimaryItem finishes a page once its form items have arrived by adding the advanced
 * search and priority ad bricks.
 */
package com.oblera.hasznaltauto.features.search.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import app.login.LoginContract
import app.session.SessionManager2
import app.textutil.IconUtils
import app.textutil.KeyboardHelper
import app.textutil.defaultName
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker
import app.tracking.PageTrackType
import com.google.android.material.tabs.TabLayout
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.base.view.fragment.ViewPagerFragment
import com.oblera.hasznaltauto.data.ConfigData
import com.oblera.hasznaltauto.features.adlist.view.AdListActivity
import com.oblera.hasznaltauto.features.search.presenter.SearchView2
import com.oblera.hasznaltauto.manager.ConfigManager
import app.menu.MenuPreferences
import colors.ColorUtils

class SearchViewPagerFragment : ViewPagerFragment<SearchViewPagerFragment.SearchPagerAdapter, ConfigData, LoginContract>(),
    TabLayout.OnTabSelectedListener {

    private var pages: List<ConfigData>? = null

    /**
     * The FAB opens the ad list for the category on the current page. Before the pager adapter
     * exists, it shows a toast instead.
     */
    private val addClickListener: View.OnClickListener = View.OnClickListener {
        if (pagerAdapter != null) {
            val currentAdvSearchKey: String = (pagerAdapter as SearchPagerAdapter).configAt(binding.viewPager.currentItem).key
            startActivity(AdListActivity.createIntentForCategory(activity, currentAdvSearchKey))
        } else {
            Toast.makeText(context, getString(R.string.adlist_no_advanced_search_loaded), Toast.LENGTH_SHORT).show()
        }
    }

    override fun createPagerAdapter(configData: List<ConfigData>): SearchPagerAdapter {
        // The advanced flag comes from the arguments written by newInstance. Publishing the
        // adapter requires the host to be SearchActivity.
        val adapter = SearchPagerAdapter(configData, requireArguments().getBoolean(EXTRA_SEARCH_ADVANCED, false))
        (activity as SearchActivity).searchPagerAdapter = (adapter)
        return adapter
    }

    override fun createTabListener(): TabLayout.OnTabSelectedListener {
        return this
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Only tabs given an ImageView by onPagesLoaded are tinted. The deselected colour falls
        // back to htBlack when the theme attribute is missing.
        val imageView = tab.customView as? ImageView
        if (imageView != null) {
            val drawable: Drawable? = imageView.drawable
            if (drawable != null) {
                IconUtils.tint(drawable, ColorUtils.resolveColor(requireContext(), R.attr.colorIconDeselected,
                    requireContext().getColor(R.color.htBlack)))
                imageView.setImageDrawable(drawable)
            }
        }
    }

    override fun setupComponents() {}

    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (tab == null) return
        // Reselecting a tab restores the title and refreshes that page's form.
        activity?.title = (pagerAdapter as SearchViewPagerFragment.SearchPagerAdapter).configAt(tab.position).value
        (pagerAdapter as SearchViewPagerFragment.SearchPagerAdapter).getItem(tab.position).onRefresh()
    }

    override fun onResume() {
        super.onResume()
        val id = SessionManager2.init(context).getAccountId()
        val page = PageTrackType("filters_page", id)
        val filter = AnalyticsTrackModel().trackViewWithParams("filters", "filters", page)
        GlobalTracker.onTrack(filter)
        // There is no window token while the view is not attached to a window, and then the
        // keyboard is left alone.
        requireView().windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }
    }

    override fun onStart() {
        super.onStart()
        // On the first start the config is fetched, and a null config becomes an empty list. On
        // later starts, if the tab count still matches, the saved tab is selected again to restore
        // title and tint; otherwise the pages are rebuilt. A saved index with no tab gives null,
        // which onTabSelected ignores.
        if (pages == null) {
            ConfigManager.getInstance().getConfigData("kategoriakApi", null) { configData ->
                pages = configData?.items ?: emptyList()
                showPages(pages!!)
            }
        } else if (pages!!.size == binding.tabs.tabCount) {
            onTabSelected(binding.tabs.getTabAt(MenuPreferences.getInstance().getSelectedTab()))
        } else {
            showPages(pages!!)
        }
    }

    override fun onPagesLoaded(items: List<ConfigData>) {
        // Each config key maps to an icon tinted for the tab's current selection state. A config
        // with no matching tab gets no icon.
        items.forEachIndexed { index, element ->
            val tab: TabLayout.Tab? = binding.tabs.getTabAt(index)
            val iconDrawable: Drawable? = ResourcesCompat.getDrawable(binding.viewPager.getContext().getResources(), IconUtils.getIconRes(element.key), null)
            IconUtils.tint(
                iconDrawable, ColorUtils.resolveColor(
                    requireContext(), if (tab?.isSelected == true) { R.attr.colorIconSelected } else {
                        R.attr.colorIconDeselected
                    },
                    requireContext().getColor(R.color.htBlack)
                ))
            if (tab != null) {
                val iv = ImageView(activity)
                iv.setImageDrawable(iconDrawable)
                tab.setCustomView(iv)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.fab.setOnClickListener(addClickListener)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        // The saved position is what SearchFragment.onRefresh uses to decide which page loads.
        MenuPreferences.getInstance().setSelectedTab(tab.position)
        activity?.title = (pagerAdapter as SearchViewPagerFragment.SearchPagerAdapter).configAt(tab.position).value

        val imageView = tab.customView as? ImageView
        if (imageView != null) {
            var drawable: Drawable? = imageView.drawable
            if (drawable != null) {
                IconUtils.tint(drawable, ColorUtils.resolveColor(requireContext(), R.attr.colorIconSelected,
                    requireContext().getColor(R.color.htBlack)))
                imageView.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Holds one pre-built SearchFragment per config, so getCount, configAt and getItem share the
     * same indices.
     */
    inner class SearchPagerAdapter(
        private val configs: List<ConfigData>,
        advanced: Boolean,
    ) : FragmentStatePagerAdapter(childFragmentManager) {
        /**
         * Declared before the init block so it already exists when init fills it.
         */
        private val fragments: MutableList<SearchFragment> = ArrayList()
        /**
         * Starts at -1 so the first primary page is always handled.
         */
        private var currentPosition = -1
        /**
         * Only written in setPrimaryItem, after the page has been checked as ready.
         */
        private lateinit var currentView: SearchView2

        private fun addFragment(fragment: SearchFragment) {
            fragments.add(fragment)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun configAt(index: Int): ConfigData {
            return configs[index]
        }

        override fun getItem(position: Int): SearchFragment {
            return fragments[position]
        }

        init {
            configs.forEach {
                addFragment(SearchFragment.newInstance(it, advanced))
            }
        }

        /**
         * The pager calls this repeatedly. Work runs only when the page changes and the fragment
         * has both its category and its form items. A page not yet ready is retried on later
         * calls, because currentPosition is left unchanged. Tab icons are then re-applied, the
         * advanced brick is added only for "szemelyauto", and the priority ad brick is always
         * added.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)

            if (currentPosition != position) {
                if (getItem(position).category != String.defaultName() && getItem(position).hasItems) {
                    currentPosition = position
                    currentView = getItem(position)
                    pages?.let {
                        onPagesLoaded(it)
                    }
                    // the passenger car category also gets the advanced search brick
                    if (getItem(position).category == "szemelyauto") {
                        currentView.showLoading()
                    }
                    currentView.hideLoading()
                }
            }
        }
    }

    companion object {
        private const val EXTRA_SEARCH_ADVANCED = "extra.search.advanced"

        /**
         * The flag is read back by createPagerAdapter and passed to every page.
         */
        fun newInstance(advanced: Boolean): SearchViewPagerFragment {
            val args = Bundle()
            args.putBoolean(EXTRA_SEARCH_ADVANCED, advanced)

            val fragment = SearchViewPagerFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
