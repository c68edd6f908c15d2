/*
 * Builds a modal side drawer that lists navigation entries for app screens and wraps the caller's
 * main content. NavigationDrawer lays out a header, then ScreenItem rows split by dividers and
 * GroupTitle labels. It publishes the current screen through a composition local, so each
 * ScreenItem can work out whether it is selected without that value being passed to every row.
 * ScreenItem turns a Screen into a title and a click callback, and Item draws the row itself. The
 * isExpanded flag decides which entries appear and which text the header shows.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.DrawerState
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Call
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.ExitToApp
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.List
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.hasznaltauto.R
import app.navigation.Screen

// Screen currently shown; the matching drawer item is drawn as selected.
private val LocalCurrentScreen = compositionLocalOf<Screen> { Screen.Home }

/**
 * The caller owns drawerState and opens or closes it, because nothing here changes it. A tap only
 * reports the chosen Screen through onItemClick. The title is shown only when isExpanded is true,
 * so its empty default is used only in that case.
 */
@Composable
fun NavigationDrawer(
    drawerState: DrawerState,
    title: String = "",
    isExpanded: Boolean = false,
    currentScreen: Screen,
    onItemClick: (Screen) -> Unit,
    content: @Composable () -> Unit
) {
    ModalDrawer(
        drawerContent = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Header(title, isExpanded)
                Spacer(Modifier.height(8.dp))
                // The ScreenItem calls must sit inside this provider. Outside it, they would
                // compare against the default Screen.Home, and the Home row would always look
                // selected. Item and GroupTitle set their own LocalContentAlpha, which overrides
                // the medium value given here for their text and icons.
                CompositionLocalProvider(
                    LocalCurrentScreen provides currentScreen,
                    LocalContentAlpha provides ContentAlpha.medium
                ) {
                    ScreenItem(
                        icon = { Icon(Icons.Outlined.Home, contentDescription = null) },
                        screen = Screen.Home,
                        onItemClick = onItemClick
                    )
                    ScreenItem(
                        icon = { Icon(Icons.Outlined.Search, contentDescription = null) },
                        screen = Screen.Search,
                        onItemClick = onItemClick
                    )
                    ScreenItem(
                        icon = { Icon(Icons.Outlined.FavoriteBorder, contentDescription = null) },
                        screen = Screen.Favorites,
                        onItemClick = onItemClick
                    )
                    ScreenItem(
                        icon = { Icon(Icons.Outlined.Star, contentDescription = null) },
                        screen = Screen.SavedSearches,
                        onItemClick = onItemClick
                    )

                    // These five entries and their divider and label appear only in the expanded
                    // drawer.
                    if (isExpanded) {
                        Divider(modifier = Modifier.padding(vertical = 8.dp))

                        // This label heads the five expanded-only entries that follow.
                        GroupTitle(stringResource(R.string.nav_group_music))
                        ScreenItem(
                            icon = { Icon(Icons.Outlined.List, contentDescription = null) },
                            screen = Screen.MyAds,
                            onItemClick = onItemClick,
                        )
                        ScreenItem(
                            icon = { Icon(Icons.Outlined.Email, contentDescription = null) },
                            screen = Screen.Messages,
                            onItemClick = onItemClick,
                        )
                        ScreenItem(
                            icon = { Icon(Icons.Outlined.Person, contentDescription = null) },
                            screen = Screen.Profile,
                            onItemClick = onItemClick,
                        )
                        ScreenItem(
                            icon = { Icon(Icons.Outlined.Notifications, contentDescription = null) },
                            screen = Screen.Notifications,
                            onItemClick = onItemClick,
                        )
                        ScreenItem(
                            icon = { Icon(Icons.Outlined.ExitToApp, contentDescription = null) },
                            screen = Screen.Logout,
                            onItemClick = onItemClick,
                        )
                    }

                    // This divider is always drawn and separates the top entries from the settings
                    // group.
                    Divider(modifier = Modifier.padding(vertical = 8.dp))

                    GroupTitle(stringResource(R.string.nav_group_settings))
                    // Login appears only when the drawer is collapsed, while Logout appears only
                    // when it is expanded, so the two are never shown together.
                    if (!isExpanded) {
                        ScreenItem(
                            icon = { Icon(Icons.Outlined.AccountCircle, contentDescription = null) },
                            screen = Screen.Login,
                            onItemClick = onItemClick
                        )
                    }
                    ScreenItem(
                        icon = { Icon(Icons.Outlined.Settings, contentDescription = null) },
                        screen = Screen.Settings,
                        onItemClick = onItemClick
                    )
                    ScreenItem(
                        icon = { Icon(Icons.Outlined.Call, contentDescription = null) },
                        screen = Screen.Contact,
                        onItemClick = onItemClick
                    )
                    ScreenItem(
                        icon = { Icon(Icons.Outlined.Info, contentDescription = null) },
                        screen = Screen.About,
                        onItemClick = onItemClick
                    )
                }
            }
        },
        drawerState = drawerState,
        drawerElevation = 0.dp,
        content = content
    )
}

/**
 * Selection is plain equality with LocalCurrentScreen. For example, with currentScreen =
 * Screen.Search only the Search row is highlighted. If currentScreen matches no visible entry,
 * such as Screen.Logout while collapsed, no row is highlighted. The click lambda captures this
 * row's screen, so every row reports its own value.
 */
@Composable
private fun ScreenItem(
    icon: @Composable () -> Unit,
    screen: Screen,
    onItemClick: (Screen) -> Unit
) {
    val title = stringResource(screen.titleRes)
    val isSelected = screen == LocalCurrentScreen.current
    Item(
        icon = icon,
        text = title,
        selected = isSelected,
        onClick = { onItemClick(screen) }
    )
}

/**
 * The drawable fills the width with ContentScale.FillWidth, so its height follows its aspect
 * ratio. The text is drawn in onPrimary over its top-start corner with 16dp padding. Expanded
 * shows the caller's title; collapsed shows a fixed string resource.
 */
@Composable
private fun Header(
    title: String,
    isExpanded: Boolean
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(R.drawable.ic_musical_note),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = if (isExpanded) title else stringResource(R.string.nav_header_title),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colors.onPrimary
        )
    }
}

@Composable
private fun Item(
    icon: @Composable () -> Unit,
    text: String,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // The order of modifiers matters here. The outer padding comes first, so the clip, highlight
    // and click ripple cover only the inner area and leave a margin between rows. Clipping before
    // the background and clickable gives both the highlight and the ripple 4dp rounded corners.
    var modifier = Modifier
        .padding(horizontal = 8.dp, vertical = 2.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
    // A selected row gets a tint of the primary color at 12% alpha.
    if (selected) {
        modifier = modifier.then(
            Modifier.background(MaterialTheme.colors.primary.copy(alpha = 0.12f))
        )
    }
    // The 8dp padding comes after clickable, so the whole padded area responds to taps.
    modifier = modifier.then(
        Modifier
            .clickable { onClick() }
            .padding(8.dp)
    )
    // The selected row draws its icon and text at high alpha, and the other rows at medium alpha.
    // This sets the alpha for the whole row, including the icon lambda.
    val contentAlpha = if (selected) ContentAlpha.high else ContentAlpha.medium
    CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon()
            // This is the fixed 20dp gap between the icon and the title text.
            Spacer(Modifier.width(20.dp))
            Text(
                text = text,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Group labels use disabled alpha, so they look fainter than any row, and they are not clickable.
 * The bottom padding is 16dp against 8dp on top, which sets each label closer to the entries below
 * it.
 */
@Composable
private fun GroupTitle(title: String) {
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
        Text(
            text = title,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            style = MaterialTheme.typography.body2
        )
    }
}
