/*
 * Shows the saved-search list in a Compose screen wrapped in a navigation drawer. The view reads
 * the account name and login flag from the session singleton and passes them to the drawer, with
 * the saved-searches entry marked as selected. Tapping a drawer item closes the drawer and starts
 * the activity mapped from that screen, using the injected config store. The list's navigation
 * icon opens the drawer, and its empty-state action opens the search activity.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import storage.DataStore
import dagger.hilt.android.AndroidEntryPoint
import drawer.navigationDrawer
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.Screen
import navigation.navigationMenuItemToActivityIntent
import app.session.SessionManager2
import app.ui.theme.AppTheme

@AndroidEntryPoint
class SavedSearchListFragment : Hilt_SavedSearchListFragment() {

    /**
     * Hilt sets this when the fragment attaches; it is only used to build drawer navigation
     * intents.
     */
    @Inject
    lateinit var configValues: DataStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                val drawerState = rememberDrawerState(DrawerValue.Closed)
                // Opening and closing the drawer are suspend calls, so they need this
                // composition-bound scope.
                val scope = rememberCoroutineScope()
                // The session must hold a non-null account name here, because the drawer call
                // below dereferences it with !!.
                val nickName = SessionManager2.getInstance().accountName
                val currentScreen = Screen.SavedSearches
                val isLoggedIn = SessionManager2.getInstance().isLoggedIn
                navigationDrawer(
                    drawerState = drawerState,
                    accountName = nickName!!,
                    selectedMenu = currentScreen,
                    isLoggedIn = isLoggedIn,
                    onItemClick = { screen ->
                        scope.launch {
                            // The close is launched without waiting, so the new activity starts
                            // while the drawer is still animating.
                            drawerState.close()
                        }
                        startActivity(
                            navigationMenuItemToActivityIntent(
                                screen,
                                requireContext(),
                                configValues
                            )
                        )
                    }
                ) {
                    SavedSearchListScreen(
                        requireActivity(),
                        onNavigationIconClick = {
                            scope.launch {
                                drawerState.open()
                            }
                        },
                        onEmptyClick = {
                            startActivity(SearchActivity.createIntent(requireContext(), false))
                        }
                    )
                }
            }
        }
    }
}
