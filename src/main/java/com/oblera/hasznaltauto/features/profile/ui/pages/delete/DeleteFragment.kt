/*
 * Shows the delete-account screen as Compose content inside a fragment, styled with AppTheme. The
 * screen's navigation icon pops this fragment from the navigation back stack.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.AppTheme

@AndroidEntryPoint
class DeleteFragment : Hilt_DeleteFragment() {

    /**
     * A new ComposeView is built each time the view is created. DeleteScreen gets the hosting
     * activity from requireActivity, which throws if the fragment is not attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    DeleteScreen(
                        requireActivity(),
                        onNavigationIconClick = { findNavController().navigateUp() },
                    )
                }
            }
        }
}
