/*
 * Hosts the display-name editor in a fragment by returning a ComposeView that draws NameEditScreen
 * inside AppTheme. The activity is the view-model owner, so ProfileViewModel here is the same
 * instance the email editor uses.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import app.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NameEditFragment : Hilt_NameEditFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built in code, so the inflater and container arguments are not used.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Navigation is resolved from the compose view itself
                    NameEditScreen(requireActivity()) {
                        // Invoked only by the screen's navigation icon, which also triggers a
                        // profile reload.
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }
}
