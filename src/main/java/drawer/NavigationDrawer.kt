package drawer

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import app.navigation.Screen
import app.ui.components.NavigationDrawer

/**
 * The app's Compose drawer: the account name in the header and the signed-in items while signed
 * in; the chosen screen goes to onItemClick.
 */
@Composable
fun navigationDrawer(
    drawerState: DrawerState,
    accountName: String?,
    isLoggedIn: Boolean,
    selectedMenu: Screen,
    onItemClick: (Screen) -> Unit,
    content: @Composable () -> Unit,
) = NavigationDrawer(
    drawerState = drawerState,
    title = accountName.orEmpty(),
    isExpanded = isLoggedIn,
    currentScreen = selectedMenu,
    onItemClick = onItemClick,
    content = content,
)
