/*
 * Shows the password reset Compose screen inside a fragment by returning a ComposeView themed with
 * AppTheme. The hosting activity is passed as the view-model owner, and the back action moves up
 * one step in the navigation stack.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.AppTheme

@AndroidEntryPoint
class PasswordResetFragment : Hilt_PasswordResetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).let {
            it.setContent {
                AppTheme {
                    // Inside the back lambda, `it` is the ComposeView from `let`, so the
                    // NavController is looked up from that view's ancestors when the lambda runs.
                    PasswordResetScreen(
                        requireActivity()
                    ) { Navigation.findNavController(it).navigateUp() }
                }
            }
            it
        }
    }
}
