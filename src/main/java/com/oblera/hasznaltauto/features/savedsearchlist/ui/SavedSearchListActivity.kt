/*
 * Turns each state emitted by SavedSearchEditViewModel into a screen action. Depending on the
 * state, it navigates within the saved-search nav host to the edit sheet or to its after-delete
 * and after-save destinations, pops the back stack, or opens the ad list. States are collected
 * only while the activity is at least STARTED, so collection stops in the background and starts
 * again on return. Every handled state ends with a call back to the view model to reset its UI
 * state.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.adlist.view.AdListActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import savedsearch.edit.SavedSearchEditState.Close
import savedsearch.edit.SavedSearchEditState.Deleted
import savedsearch.edit.SavedSearchEditState.Idle
import savedsearch.edit.SavedSearchEditState.Loaded
import savedsearch.edit.SavedSearchEditState.Loading
import savedsearch.edit.SavedSearchEditState.OpenAd
import savedsearch.edit.SavedSearchEditState.Saved
import savedsearch.edit.SavedSearchEditViewModel

@AndroidEntryPoint
class SavedSearchListActivity : Hilt_SavedSearchListActivity(R.layout.activity_saved_search_list) {
    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes.
     */
    private val viewModel: SavedSearchEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { state ->
                    try {
                        when (state) {
                            // the idle state needs no reset
                            Idle, Loading -> return@collect
                            // A search picked for editing opens the edit sheet.
                            Loaded -> findNavController(R.id.nav_host_fragment_saved_search_list).navigate(R.id.nav_bottom_sheet)
                            Close -> findNavController(R.id.nav_host_fragment_saved_search_list).popBackStack()
                            is OpenAd -> {
                                val intent = AdListActivity.createIntentForMenu(
                                    this@SavedSearchListActivity,
                                    state.adId,
                                    R.id.viewpager_adlist,
                                )
                                startActivity(intent)
                            }
                            is Deleted -> {
                                // Both Deleted and Saved use actions defined from the bottom
                                // sheet, so they succeed only while the sheet is the current
                                // destination.
                                findNavController(R.id.nav_host_fragment_saved_search_list).navigate(
                                    R.id.action_nav_bottom_sheet_to_after_delete,
                                )
                            }
                            is Saved -> {
                                findNavController(R.id.nav_host_fragment_saved_search_list).navigate(
                                    R.id.action_nav_bottom_sheet_to_after_save,
                                )
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        // An invalid navigation, such as an action not available from the current
                        // destination, throws IllegalArgumentException. It is recorded instead of
                        // crashing, and execution falls through to the reset.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    // Runs after every state except Idle and Loading, including one whose
                    // navigation failed.
                    viewModel.resetUiState()
                }
            }
        }
    }
}
