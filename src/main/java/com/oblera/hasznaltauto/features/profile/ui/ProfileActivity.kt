/*
 * Hosts the profile screens and turns the view model's edit states into navigation. onCreate
 * collects formStateFlow while the activity is at least started, and each non-idle state opens one
 * destination on navHostFragment or, for the return-to-home state, starts SearchActivity and
 * closes this activity. An IllegalArgumentException thrown while handling a state goes to
 * Crashlytics and does not crash the app. After each non-idle state is handled, clearFormError is
 * called on the view model.
 */
package com.oblera.hasznaltauto.features.profile.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.profile.viewmodel.EditState
import app.profile.viewmodel.ProfileViewModel

@AndroidEntryPoint
class ProfileActivity : HiltProfileActivity(R.layout.activity_profile) {

    /**
     * Comes from viewModels(), so it is scoped to this activity and keeps its state across
     * configuration changes.
     */
    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and starts again when
            // it returns, so no navigation is attempted while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.formStateFlow
                    .collect {
                        // NavController.navigate throws IllegalArgumentException when the action
                        // is not valid from the current destination, and that is caught below.
                        try {
                            when (it) {
                                // Nothing pending: the form state is left as it is
                                EditState.Idle -> return@collect
                                EditState.BackPending -> {
                                    // Pops the current destination, for example to close an open
                                    // edit dialog.
                                    findNavController(R.id.navHostFragment).navigateUp()
                                }
                                EditState.NameEditPending -> {
                                    findNavController(R.id.navHostFragment).navigate(
                                        R.id.action_settingsFragment_to_settingsEditDialogName,
                                    )
                                }
                                EditState.EmailEditPending -> {
                                    findNavController(R.id.navHostFragment).navigate(
                                        R.id.action_settingsFragment_to_settingsEditDialogEmail,
                                    )
                                }
                                EditState.PasswordResetPending -> {
                                    findNavController(R.id.navHostFragment).navigate(
                                        R.id.action_settingsFragment_to_settingsEditDialogPassword,
                                    )
                                }
                                EditState.ReturnToHomeScreenPending -> {
                                    val searchActivityIntent =
                                        Intent(
                                            applicationContext,
                                            SearchActivity::class.java
                                        )
                                    startActivity(searchActivityIntent)
                                    // Finishing removes this activity from the task, so Back from
                                    // the search screen does not come back here.
                                    finish()
                                }
                                EditState.DeletePending -> {
                                    findNavController(R.id.navHostFragment).navigate(
                                        R.id.action_settingsFragment_to_deleteAccountConfirmationFragment,
                                    )
                                }
                                EditState.DeleteSuccessPending -> {
                                    findNavController(R.id.navHostFragment).navigate(
                                        R.id.action_deleteAccountConfirmationFragment_to_deleteAccountAlternativeSearchSuggestionsFragment,
                                    )
                                }
                            }
                        } catch (illegalArgumentException: IllegalArgumentException) {
                            FirebaseCrashlytics.getInstance().recordException(illegalArgumentException)
                        }
                        // Runs after every non-idle state, including when navigation threw. Idle
                        // skips this call because return@collect ends the lambda early.
                        viewModel.clearFormError()
                    }
            }
        }
    }
}
