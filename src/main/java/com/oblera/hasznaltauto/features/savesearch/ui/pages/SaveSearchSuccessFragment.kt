/*
 * Shows the success page reached after a search is saved, in Compose inside the app theme. Its
 * navigation icon finishes the hosting activity, which ends the whole save-search flow instead of
 * returning to the previous page.
 */
package com.oblera.hasznaltauto.features.savesearch.ui.pages

import app.ui.theme.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SaveSearchSuccessFragment : Hilt_SaveSearchSuccessFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SaveSearchSuccessScreen(
                        requireActivity(),
                        onNavigationIconClick = {
                            requireActivity().finish()
                        }
                    )
                }
            }
        }
    }
}
