/*
 * Hosts the account deletion success screen in a fragment by returning a ComposeView themed with
 * AppTheme. It passes the activity as store owner, so the screen gets the activity-scoped
 * ProfileViewModel.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.delete.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.AppTheme

@AndroidEntryPoint
class DeleteAccountSuccessFragment : Hilt_DeleteAccountSuccessFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                DeleteAccountSuccessScreen(viewModelStoreOwner = requireActivity())
            }
        }
    }
}
