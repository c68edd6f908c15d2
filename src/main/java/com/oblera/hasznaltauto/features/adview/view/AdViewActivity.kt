/*
 * Hosts the ad-view navigation graph for one ad. newIntent stores the ad id in the intent extras,
 * and onCreate passes those extras to the graph as its start arguments, so the start destination
 * gets the id.
 */
package com.oblera.hasznaltauto.features.adview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.oblera.hasznaltauto.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class AdViewActivity : Hilt_AdViewActivity() {

    companion object {

        @JvmStatic
        fun newIntent(context: Context, adId: Long): Intent {
            return Intent(context, AdViewActivity::class.java).apply {
                putExtra(EXTRA_AD_ID, adId)
            }
        }

        private const val EXTRA_AD_ID = "AD_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_view)
        val containerFragment = supportFragmentManager.findFragmentById(R.id.container)
        // If the layout has no container fragment, no graph is set and the screen stays empty.
        if (containerFragment != null) {
            val navHostFragment = containerFragment as NavHostFragment
            navHostFragment.navController.setGraph(R.navigation.ad_view_navigation, intent.extras)
        }
    }
}
