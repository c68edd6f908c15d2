/*
 * Holds composable lambdas as shared values in one object: drawer icon slots plus two previews
 * that render NavigationDrawer opened, once signed in and once as a guest. Each property is
 * created once with the object, so every access returns the same lambda instance.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DrawerValue
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.navigation.DrawerItem

internal object NavigationDrawerSingletons {

    /**
     * Every icon here passes null as its content description, so none of them carries an
     * accessibility label of its own.
     */
    val homeIcon: (@Composable () -> Unit) = { Icon(Icons.Default.Home, null) }

    /**
     * Drawable resources are loaded through painterResource, so this lambda can only run inside a
     * composition.
     */
    val launcherBackgroundIcon: (@Composable () -> Unit) = {
      Icon(painterResource(R.drawable.icon_launcher_background), null)
    }

    val infoIcon: (@Composable () -> Unit) = { Icon(Icons.Default.Info, null) }

    val searchIcon: (@Composable () -> Unit) = { Icon(Icons.Default.Search, null) }

    /**
     * This is the only icon given an explicit size: a 24dp box with 2dp padding on each side
     * leaves a 20dp area for the image.
     */
    val gdriveIcon: (@Composable () -> Unit) = { 
      Icon(painterResource(R.drawable.gdrive), null,
        Modifier.size(24.dp).padding(2.dp))
    }

    val favoriteIcon: (@Composable () -> Unit) = { Icon(Icons.Default.Favorite, null) }

    val androidIcon: (@Composable () -> Unit) = {
      Icon(painterResource(R.drawable.icon_action_android), null)
    }

    val buildIcon: (@Composable () -> Unit) = { Icon(Icons.Default.Build, null) }

    val settingsIcon: (@Composable () -> Unit) = { Icon(Icons.Default.Settings, null) }

    /**
     * Draws the same Settings glyph as settingsIcon, but as a separate lambda instance.
     */
    val otherSettingsIcon: (@Composable () -> Unit) = {
      Icon(Icons.Default.Settings, null)
    }

    val personIcon: (@Composable () -> Unit) = {
      Icon(Icons.Default.Person, null)
    }

    val starIcon: (@Composable () -> Unit) = {
      Icon(Icons.Default.Star, null)
    }

    val emailIcon: (@Composable () -> Unit) = {
      Icon(Icons.Default.Email, null)
    }

    /**
     * Empty body, so the preview shows only the drawer with no screen behind it.
     */
    val previewContent: (@Composable () -> Unit) = {
    }

    /**
     * DrawerValue.Open makes the drawer start expanded, with Home selected and a click handler
     * that does nothing.
     */
    val loggedInPreview: (@Composable () -> Unit) = {
      NavigationDrawer(rememberDrawerState(DrawerValue.Open), "user@mail.example", true,
        DrawerItem.Home, onClick = {}, previewContent)
    }

    /**
     * Also empty, but kept as its own instance for the guest preview.
     */
    val guestPreviewContent: (@Composable () -> Unit) = {
    }

    // email and the logged-in flag are left at their defaults
    val guestPreview: (@Composable () -> Unit) = {
      NavigationDrawer(rememberDrawerState(DrawerValue.Open),
        selectedItem = DrawerItem.Home, onClick = {}, content = guestPreviewContent)
    }
}
