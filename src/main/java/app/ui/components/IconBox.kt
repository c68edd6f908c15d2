/*
 * Draws a rounded card in the given color with a leading icon, a title and, optionally, a
 * link-style subtitle beneath the title. A content color derived from the card color is provided
 * to everything inside, so the icon and text tint follow the background. The subtitle link appears
 * only when both the subtitle text and its click handler are supplied.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColors

@Composable
fun IconBox(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    color: Color,
    text: String,
    subtitle: String? = null,
    onSubtitleClick: (() -> Unit)? = null
) {
    // Surface computes its own default content color at this call site, and for a color outside
    // the theme palette it falls back to this provided local, so the icon and title pick up the
    // derived tint.
    CompositionLocalProvider(LocalContentColor provides ThemeColors.contentColor(color)) {
        Surface(
            modifier = modifier,
            shape = MaterialTheme.shapes.medium,
            color = color
        ) {
            // One spacing value is shared by the card padding, the gap after the icon and the gap
            // above the subtitle, so changing it rescales all three together.
            val medium = 8.dp

            Row(
                modifier = Modifier.padding(medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.padding(end = medium)
                )

                // This overrides the row's centered alignment for the text block only, keeping the
                // title pinned to the top while the icon is centered against the block's full
                // height.
                Box(
                    modifier = Modifier.align(Alignment.Top),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Text
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = text,
                            style = MaterialTheme.typography.button
                        )

                        // A subtitle without a click handler, or a handler without a subtitle,
                        // shows neither the spacer nor the link.
                        if (subtitle != null && onSubtitleClick != null) {
                            // Space
                            Spacer(modifier = Modifier.height(medium))

                            LinkButton(
                                subtitle,
                                onSubtitleClick,
                                color = color
                            )
                        }
                    }
                }
            }
        }
    }
}
