/*
 * Renders one row of a saved-search list with a notification icon, the created date above the
 * name, and a trailing overflow button. The icon's shape and opacity show whether the item is
 * selected. A tap anywhere on the row except the button calls onItemClick, and the button calls
 * onEditClick. A change of name fades the text across instead of swapping it instantly.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.components.ShadedIcon

import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsNone

@Composable
fun SavedSearchItem(
    isSelected: Boolean,
    createdDate: String,
    name: String,
    onItemClick: () -> Unit,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceBetween, together with the inner row's weight, keeps the 56dp button at the trailing
    // edge while the outer clickable covers the rest of the row.
    Row(modifier.fillMaxWidth().clickable { onItemClick() }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {

        // weight(1f) gives the icon and text all the width the button leaves, so a long name wraps
        // and ellipsizes instead of pushing the button off screen.
        Row(
            modifier = Modifier.padding(vertical = 8.dp).weight(weight = 1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            (if (isSelected) Icons.Default.Notifications else Icons.Default.NotificationsNone).run {
                // A selected item gets the filled bell at high alpha, and an unselected one gets
                // the outlined bell at medium alpha.
                ShadedIcon(this, contentDescription = null, alpha = if (isSelected) ContentAlpha.high else ContentAlpha.medium)
            }
            Spacer(modifier = Modifier.width(24.dp))

            // Only name is the animation target, so a change to createdDate alone appears without
            // a fade. Inside the lambda, it is the name being drawn, which can be the old value
            // while the fade runs.
            Crossfade(targetState = name, label = "SavedSearchItem") {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Medium content alpha dims only the date caption. The name below keeps the
                    // default alpha.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(text = createdDate, style = MaterialTheme.typography.caption)
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // A name longer than two lines is cut with an ellipsis.
                    Text(text = it, overflow = TextOverflow.Ellipsis, maxLines = 2, style = MaterialTheme.typography.body1)
                }
            }
        }

        // The button has a fixed 56dp size, and its icon carries no content description.
        IconButton(modifier = Modifier.size(56.dp), onClick = onEditClick) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
    }
}
