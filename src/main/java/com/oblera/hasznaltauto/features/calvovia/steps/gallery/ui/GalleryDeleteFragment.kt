/*
 * Shows the gallery delete step as a Compose screen inside a fragment that Hilt can inject.
 * onCreateView first asks DeviceHelper.isFlowLost about the host activity. Only when that returns
 * false does it compose GalleryDeleteScreen inside AppTheme, passing the activity and a
 * NavController.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.AppTheme
import calvovia.form.DeviceHelper

@AndroidEntryPoint
class GalleryDeleteFragment : Hilt_GalleryDeleteFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        if (DeviceHelper.isFlowLost(requireActivity())) {
            // This ComposeView has no content, so nothing of the step is composed or shown.
            ComposeView(requireContext())
        } else {
            ComposeView(requireContext()).apply {
                setContent {
                    AppTheme {
                        // findNavController here is the View extension, looked up from the
                        // ComposeView when it composes.
                        GalleryDeleteScreen(requireActivity(), findNavController())
                    }
                }
            }
        }
}
