/*
 * Hosts the Compose PermissionDeniedScreen inside a ComposeView with AppTheme applied, and passes
 * it the host activity. The page's content and actions live in that screen, so this fragment only
 * provides the view.
 */
package com.oblera.hasznaltauto.features.onboarding.ui.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/** The onboarding's last page: the permission question, and the settings link when denied. */
@AndroidEntryPoint
class PermissionDeniedFragment : Hilt_PermissionDeniedFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    PermissionDeniedScreen(requireActivity())
                }
            }
        }
}
