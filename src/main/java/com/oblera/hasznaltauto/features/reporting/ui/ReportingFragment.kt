/*
 * Hosts the reporting flow in a ComposeView under AppTheme and reads the ad id from the fragment
 * arguments. With no id, it shows an error page whose button finishes the whole activity.
 * Otherwise ReportingScreen receives the id, a success callback that navigates onward, and a back
 * action that pops the navigation stack.
 */
package com.oblera.hasznaltauto.features.reporting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.navigation.findNavController
import com.oblera.hasznaltauto.R
import app.ui.components.ErrorPage
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.AppTheme

@AndroidEntryPoint
internal class ReportingFragment : Hilt_ReportingFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also { view ->
        val adId = arguments?.getLong("AD_ID")
        view.setContent {
            AppTheme {
                if (adId == null) {
                    val title = stringResource(R.string.ad_removed_title)
                    val description = stringResource(R.string.error_ad_load)
                    // finish() closes the hosting activity instead of popping back, so every
                    // screen in that activity closes with it.
                    ErrorPage(
                        title = title,
                        message = description,
                        onButtonClick = { requireActivity().finish() }
                    )
                } else {
                    ReportingScreen(
                        adId = adId,
                        onSuccess = {
                            // onSuccess comes on each recomposition while the success state lasts:
                            // navigate only from this screen.
                            val navController = view.findNavController()
                            if (navController.currentDestination?.id == R.id.veldanorFragment) {
                                // The destination check above stops repeated success callbacks
                                // from navigating again once this has left the screen.
                                navController.navigate(2131296362)
                            }
                        },
                        onNavigationIconClick = { view.findNavController().popBackStack() }
                    )
                }
            }
        }
    }
}
