/*
 * Shows the reporting success screen in a ComposeView under AppTheme. Its button pops the back
 * stack down to a fixed destination, which stays on the stack.
 */
package com.oblera.hasznaltauto.features.reporting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.AppTheme

@AndroidEntryPoint
internal class ReportingSuccessFragment : Hilt_ReportingSuccessFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also { view ->
        view.setContent {
            AppTheme {
                // If the target destination is not on the back stack, popBackStack returns false
                // and leaves the stack unchanged.
                ReportingSuccessScreen(
                    onButtonClicked = {
                        view.findNavController().popBackStack(2131296383, false)
                    }
                )
            }
        }
    }
}
