/*
 * Hosts the save-search navigation graph and turns events from SaveSearchViewModel into
 * navigation. The launching intent's extras become the graph's start arguments, so the CATEGORY
 * extra from createIntent reaches the first page. While the activity is started, each non-idle
 * event is acted on and then cleared with resetSortState so it is not handled twice.
 */
package com.oblera.hasznaltauto.features.savesearch.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.savedsearch.SaveSearchEvent
import app.savedsearch.SaveSearchViewModel

@AndroidEntryPoint
class SaveSearchActivity : Hilt_SaveSearchActivity() {
    private val viewModel: SaveSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_savesearch)

        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.save_search_nav_host) as NavHostFragment
        host.navController.setGraph(R.navigation.saved_searches_graph, intent.extras)

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so navigation is not
            // attempted while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getSortFlow().collect {
                    try {
                        when (it) {
                            // Idle needs no navigation and no reset
                            SaveSearchEvent.Idle -> return@collect
                            SaveSearchEvent.NavigateBack ->
                                findNavController(R.id.save_search_nav_host)
                                    .navigateUp()
                            SaveSearchEvent.NavigateToNext ->
                                findNavController(R.id.save_search_nav_host)
                                    .navigate(R.id.action_save_search_to_success)
                        }
                    } catch (e: IllegalArgumentException) {
                        // A failed navigation is recorded instead of crashing the activity.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    // Runs after NavigateBack and NavigateToNext even when navigation threw; Idle
                    // returned earlier and skips it.
                    viewModel.resetSortState()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            category: String
        ): Intent = Intent(context, SaveSearchActivity::class.java).apply {
            // SaveSearchFragment reads this same key and shows an error page without it.
            putExtra("CATEGORY", category)
        }
    }
}
