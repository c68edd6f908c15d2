/*
 * Builds the profile page in Compose: the fragment returns a ComposeView that wraps the profile
 * screen in the app theme and a navigation drawer with the profile entry selected. One drawer
 * state and one coroutine scope, both remembered, are shared by two paths: the screen's callback
 * opens the drawer, and tapping a menu item closes it and starts the activity mapped from that
 * item.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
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
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Hilt fills this before onCreateView runs, so the item click handler can pass it to the
     * intent mapping.
     */
    @Inject
    lateinit var configValues: DataStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                val drawerState = rememberDrawerState(DrawerValue.Closed)
                // Opening and closing the drawer are suspend calls, so they are launched in this
                // scope from the callbacks.
                val scope = rememberCoroutineScope()
                val accountName = SessionManager2.getInstance().accountName
                val isLoggedIn = SessionManager2.getInstance().isLoggedIn
                navigationDrawer(
                    drawerState = drawerState,
                    accountName = accountName,
                    isLoggedIn = isLoggedIn,
                    selectedMenu = Screen.Profile,
                    onItemClick = {
                        scope.launch { drawerState.close() }
                        startActivity(
                            navigationMenuItemToActivityIntent(
                                it,
                                requireContext(),
                                configValues
                            )
                        )
                    }
                ) {
                    // The trailing lambda is the screen's open-drawer callback.
                    ProfileScreen(requireActivity()) { scope.launch { drawerState.open() } }
                }
            }
        }
    }
}
