/*
 * Shows the onboarding's first page as a Compose FullscreenDialog inside a ComposeView, under
 * AppTheme. The continue button and the secondary action go straight to OnboardingViewModel's
 * onContinueClick and onCloseClick, so this fragment holds no logic of its own. ViewedEffect is
 * handed onFirstPageShown to report the page as seen.
 */
package com.oblera.hasznaltauto.features.onboarding.ui.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.FullscreenDialog
import app.ui.components.ViewedEffect
import app.ui.theme.AppTheme
import com.oblera.hasznaltauto.R
import dagger.hilt.android.AndroidEntryPoint
import onboarding.OnboardingViewModel

/** The onboarding's first page: why push notifications help, then on to the permission question. */
@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Scoped to the activity rather than the fragment. Other pages that ask for it
                    // with the same activity get this same instance, so the buttons here act on
                    // the shared onboarding state.
                    val viewModel = viewModel<OnboardingViewModel>(requireActivity())
                    FullscreenDialog(
                        image = R.drawable.ic_push_warning,
                        title = stringResource(R.string.onboarding_push_title),
                        message = stringResource(R.string.onboarding_push_message),
                        buttonText = stringResource(R.string.onboarding_push_continue),
                        onButtonClick = viewModel::onContinueClick,
                        onSecondaryClick = viewModel::onCloseClick,
                    )
                    ViewedEffect(viewModel::onFirstPageShown)
                }
            }
        }
}
