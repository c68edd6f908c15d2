package com.oblera.hasznaltauto.features.profile.ui.pages.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import config.ConfigValues
import dagger.hilt.android.AndroidEntryPoint
import drawer.navigationDrawer
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationMenuItem
import navigation.navigationMenuItemToActivityIntent
import session.SessionManager
import theme.ThemeColors

/**
 * Extending the generated Hilt base class is what lets configValues be injected before
 * onCreateView runs.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    @Inject
    lateinit var configValues: ConfigValues

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ThemeColors.Theme {
                // The drawer starts closed each time this view is composed.
                val drawerState = rememberDrawerState(DrawerValue.Closed)
                val scope = rememberCoroutineScope()
                // Account name and login state are read from the session singleton when this
                // content composes, and are passed into the drawer as plain values.
                val accountName = SessionManager.getInstance().accountName
                val isLoggedIn = SessionManager.getInstance().isLoggedIn
                navigationDrawer(
                    drawerState = drawerState,
                    accountName = accountName,
                    isLoggedIn = isLoggedIn,
                    selectedMenu = NavigationMenuItem.Profile,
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
                    // The screen's menu action opens the drawer through the same state the drawer
                    // uses, so both stay in step.
                    ProfileScreen(requireActivity()) { scope.launch { drawerState.open() } }
                }
            }
        }
    }
}
