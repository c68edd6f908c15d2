/*
 * Hosts the theme picker in a fragment: onCreateView returns a ComposeView that shows
 * ThemeSwitcherBottomSheet inside AppTheme, which provides the colours and typography the picker
 * reads. Because of @AndroidEntryPoint and the Hilt base class, the default viewModel() call gets
 * the injected ThemeSwitcherViewModel.
 */
package com.oblera.hasznaltauto.features.themeswitcher.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.AppTheme

@AndroidEntryPoint
class ThemeSwitcherBottomSheetFragment : Hilt_ThemeSwitcherBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext throws if the fragment is not attached, and onCreateView is called only
        // while it is attached.
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                AppTheme {
                    ThemeSwitcherBottomSheet()
                }
            }
        }
    }
}
