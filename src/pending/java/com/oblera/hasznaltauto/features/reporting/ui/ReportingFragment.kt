package com.oblera.hasznaltauto.features.reporting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.oblera.hasznaltauto.R
import app.ui.components.ErrorPage
import dagger.hilt.android.AndroidEntryPoint
import theme.ThemeColors

@AndroidEntryPoint
internal class ReportingFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also { view ->
        val adId = arguments?.getLong("AD_ID")
        view.setContent {
            ThemeColors {
                // Without an ad id there is nothing to report, so an error page is shown and its
                // action closes the whole activity.
                if (adId == null) {
                    val title = stringResource(R.string.ad_removed_title)
                    val description = stringResource(R.string.error_ad_load)
                    ErrorPage(
                        title = title,
                        body = description,
                        actionClick = { requireActivity().finish() }
                    )
                } else {
                    SetSavedSearchEmailNotification(
                        adId = adId,
                        onSubmit = { view.findNavController().navigate(2131296362) },
                        onBack = { view.findNavController().popBackStack() }
                    )
                }
            }
        }
    }
}
