/*
 * Hosts NameEditScreen in a ComposeView wrapped in AppTheme. The activity is passed as the
 * view-model owner, so the edit view model is scoped to the activity rather than to this fragment,
 * and the navigation icon pops the back stack.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.name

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
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    NameEditScreen(requireActivity()) { findNavController().popBackStack() }
                }
            }
        }
    }
}
