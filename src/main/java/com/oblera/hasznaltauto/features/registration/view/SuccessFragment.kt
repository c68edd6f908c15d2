/*
 * Builds the registration success page in Compose inside a ComposeView: a FullscreenDialog with
 * the account image, the success title and message, and a close button. The fragment keeps no
 * state, and the close button is its only action.
 */
package com.oblera.hasznaltauto.features.registration.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.ui.components.FullscreenDialog
import app.ui.theme.AppTheme
import com.oblera.hasznaltauto.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The registration success page (the registration graph's target after a 200): tells the user the
 * activation e-mail is on its way; closing it ends the registration activity.
 */
@AndroidEntryPoint
class SuccessFragment : Hilt_SuccessFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    FullscreenDialog(
                        image = R.drawable.ic_account,
                        title = stringResource(R.string.registration_success_title),
                        message = stringResource(R.string.registration_success_message),
                        buttonText = stringResource(R.string.close),
                        onButtonClick = { requireActivity().finish() },
                    )
                }
            }
        }
}
