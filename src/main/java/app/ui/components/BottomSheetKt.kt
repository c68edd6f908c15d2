package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Composable function to render a bottom sheet.
 * @param content The content to be displayed within the bottom sheet.
 */
@Composable
internal fun BottomSheet(
    content: @Composable ColumnScope.() -> Unit
) {
    // The outer 16.dp padding applies to every side, so the handle and items never touch the sheet
    // edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The handle is centered alone; the content below keeps the column's start alignment.
        DragHandle(Modifier.align(Alignment.CenterHorizontally))
        Spacer(Modifier.height(12.dp))
        content()
        // The trailing 16.dp spacer adds to the outer padding, giving 32.dp below the last item.
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Composable function to render an item within the bottom sheet.
 * @param text The text to be displayed in the item.
 * @param icon The icon to be displayed alongside the text.
 * @param modifier The modifier to be applied to the item.
 * @param onClick The action to be performed when the item is clicked.
 */
@Composable
internal fun BottomSheetItem(
    text: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    onClick: () -> Unit

) {
    // Padding follows clickable, so the 16.dp vertical area is part of the touch target.
    Row(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(vertical = 16.dp)
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Icon and text are grouped in an inner row so SpaceBetween pushes only the trailing icon
        // to the far end.
        Row {
            // The content description is null, so the item's text is what describes it.
            ShadedIcon(
                imageVector = icon,
                contentDescription = null,
                alpha = ContentAlpha.medium
            )
            Spacer(Modifier.width(8.dp))
            Text(text)
        }
        // The trailing icon is the same for every item, regardless of the icon passed in.
        ShadedIcon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            alpha = ContentAlpha.medium
        )
    }
}

/**
 * Composable function to render a drag handle, used to indicate the draggable area of the bottom sheet.
 * @param modifier The modifier to be applied to the drag handle.
 */
@Composable
private fun DragHandle(
    modifier: Modifier = Modifier,
) {
    // The Surface has empty content and no explicit size, so its visible size comes entirely from
    // the modifier the caller passes.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.medium),
        content = {}
    )
}
