/*
 * Shows the onboarding screens and reacts to states emitted by OnboardingViewModel. While the
 * activity is at least started, it collects the view model's state flow into a collector. The
 * collector either navigates to the main flow or finishes the activity, then tells the view model
 * the state was handled. Back presses are ignored for the whole activity.
 */
package com.oblera.hasznaltauto.features.onboarding.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import onboarding.OnboardingState
import onboarding.OnboardingViewModel

@AndroidEntryPoint
internal class OnboardingActivity : HiltOnboardingActivity(R.layout.onboarding_activity) {

    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val onboardingStateEmitter = OnboardingStateEmitter(this)

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the activity returns, so no states
            // are handled while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeState().collect(onboardingStateEmitter)
            }
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback())
    }

    // back presses are ignored during onboarding
    private class BackPressCallback : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() { }
    }

    private class OnboardingStateEmitter(private val activity: OnboardingActivity) : FlowCollector<OnboardingState> {

        private suspend fun handleState(state: OnboardingState) {
            try {
                when (state) {
                    // Returning here skips onStateHandled, so Completed is never acknowledged.
                    OnboardingState.Completed -> return
                    OnboardingState.Navigate -> navigateToMain()
                    OnboardingState.Cancelled -> activity.finish()
                    OnboardingState.Dismissed -> activity.finish()
                }
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from any branch is recorded rather than rethrown,
                // and the state is still acknowledged below.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            activity.viewModel.onStateHandled()
        }

        private fun navigateToMain() {
            val navController = activity.findNavController(R.id.navHostFragment)
            navController.navigate(R.id.action_profile_fragment_to_vehicles_fragment)
        }

        override suspend fun emit(value: OnboardingState) {
            handleState(value)
        }
    }
}
