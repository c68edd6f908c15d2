/*
 * Builds a flat top app bar with a white title, an optional dimmer subtitle, a navigation icon
 * button and caller-supplied actions. In dark theme a 1dp divider follows the bar. An outer Column
 * stacks the bar and divider so the divider sits directly beneath it. Colours come from
 * MaterialTheme, except the bar background, which comes from AppBarBackground.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.AppBarBackground

/**
 * onNavigationIconClick is required and is the bar's own click handler. The icon defaults to a
 * back arrow, and actions are placed in the bar's trailing row.
 */
@Composable
fun SimpleAppBar(
    title: String,
    subtitle: String? = null,
    navigationIcon: ImageVector = Icons.Default.ArrowBack,
    actions: @Composable RowScope.() -> Unit = {},
    onNavigationIconClick: () -> Unit
) {
    Column {
        // Elevation 0 drops the bar's shadow. In dark theme the Spacer below marks the bar's lower
        // edge instead.
        TopAppBar(
            title = {
                CompositionLocalProvider(
                    LocalContentColor provides MaterialTheme.colors.onPrimary
                ) {
                    Column {
                        Text(
                            text = title,
                            color = Color.White,
                            style = MaterialTheme.typography.h6
                        )
                        if (subtitle != null) {
                            // The subtitle Text sets no colour, so it takes onPrimary from the
                            // outer provider at medium alpha. The title ignores both because it
                            // sets White directly.
                            CompositionLocalProvider(
                                LocalContentAlpha provides ContentAlpha.medium
                            ) {
                                Text(
                                    text = subtitle,
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                }
            },
            navigationIcon = {
                IconButton(onClick = onNavigationIconClick) {
                    // contentDescription is null, so the button gets no spoken label whatever icon
                    // is passed. tint is fixed to White, so the icon does not follow
                    // LocalContentColor.
                    Icon(
                        imageVector = navigationIcon,
                        contentDescription = null,
                        tint = Color.White
                    )
                }

            },
            actions = actions,
            backgroundColor = AppBarBackground,
            elevation = 0.dp
        )
        // Thin separator line below the bar in dark theme
        if (!MaterialTheme.colors.isLight) {
            // White at disabled alpha gives a faint line over the dark background. In light theme
            // nothing is drawn, and the content below follows the bar directly.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Color.White.copy(alpha = ContentAlpha.disabled))
            )
        }
    }
}
