/*
 * Shows the search screen after the "kategoriakApi" category config arrives. Normally it shows the
 * tabbed SearchViewPagerFragment. When the intent asks for advanced mode, it shows one advanced
 * SearchFragment for the "szemelyauto" category instead. It may then open onboarding.
 */
package com.oblera.hasznaltauto.features.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.onboarding.ui.OnboardingActivity
import com.oblera.hasznaltauto.manager.ConfigManager
import app.onboarding.PushPermissionGate

class SearchActivity : SearchActivityBase() {
    /**
     * Set by SearchViewPagerFragment when it builds its adapter, and read by
     * SearchFragment.onRefresh to find the selected tab's category. It stays null in advanced
     * mode.
     */
    var searchPagerAdapter: SearchViewPagerFragment.SearchPagerAdapter? = null

    /**
     * Must be assigned before onCreate reaches the push permission check, or reading this lateinit
     * throws.
     */
    lateinit var shouldShowOnboarding: PushPermissionGate

    override fun getSelectedMenuId(): Int {
        return R.id.id_nav_drawer_menu_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConfigManager.getInstance().getConfigData("kategoriakApi", null) { configData ->
            if (!intent.getBooleanExtra(EXTRA_SEARCH_ADVANCED, false)) {
                showFragment(SearchViewPagerFragment.newInstance(false), "SearchViewPagerFragment", false)
            } else configData?.items?.apply {
                firstOrNull { it.key == "szemelyauto" }?.let {
                    showFragment(SearchFragment.newInstance(it, true), "SearchFragment", false)
                }
            }
        }

        if (shouldShowOnboarding.shouldRequestPushPermission()) {
            startActivity(Intent(applicationContext, OnboardingActivity::class.java))
        }
    }

    companion object {
        private const val EXTRA_SEARCH_ADVANCED = "extra.search.advanced"

        @JvmStatic
        fun createIntent(context: Context, advanced: Boolean): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_ADVANCED, advanced)
            }
        }
    }
}
