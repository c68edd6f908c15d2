/*
 * Defines fixed composable lambdas that build SimpleAppBar in two sample setups: a bar with only a
 * title, and a bar with a subtitle and an overflow-icon action. The lambdas reference each other,
 * so the icon ends up inside the action button that the second bar shows.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Shared composable lambdas used with SimpleAppBar.
object SimpleAppBarComposables {
    val lambda1: @Composable RowScope.() -> Unit = {}

    /**
     * Every click handler in these lambdas is a no-op.
     */
    val lambda2: @Composable () -> Unit = {
        SimpleAppBar(title = "Simple app bar", onNavigationIconClick = {})
    }

    /**
     * The icon has a fixed white tint, whatever the theme, and no content description.
     */
    val lambda3: @Composable () -> Unit = {
        Icon(
            Icons.Default.MoreVert,
            contentDescription = null,
            tint = Color.White
        )
    }

    /**
     * Wraps lambda3 in an IconButton whose click does nothing. It is passed as actions in
     * lambda5.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = lambda3
        )
    }

    val lambda5: @Composable () -> Unit = {
        SimpleAppBar(
            title = "Simple app bar",
            subtitle = "With subtitle",
            actions = lambda4,
            onNavigationIconClick = {}
        )
    }
}
