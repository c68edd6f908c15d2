/*
 * Renders one row of a lazy photo gallery list in three variants, plus the helper that turns an
 * image's violations into a status sentence. GalleryItem, SelectableGalleryItem and
 * DraggableGalleryItem all delegate to the private BaseGalleryItem, which puts a checkbox in its
 * leading slot or a drag handle in its trailing slot. BaseGalleryItem calls getStatusText, and a
 * non-null result switches the row to a rejected look. That look fades the thumbnail, hides the
 * zoom badge, blocks thumbnail clicks and shows error text in place of the position label.
 * Position, highlight and click callbacks all come from the caller, and no state is kept here.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.oblera.hasznaltauto.R
import app.ui.components.Checkbox
import app.ui.components.MediumText
import app.ui.components.ShadedIcon
import images.ImageItem
import images.ImageStatus

private val EMPTY_IMAGE = ImageItem(id = "1", uri = Uri.EMPTY)

/**
 * Shared layout for every gallery row: optional leading content, a thumbnail with a caption
 * column, then optional trailing content, with a divider below. Being an extension on
 * LazyItemScope lets it call animateItem, so it can only be used inside a lazy list item.
 */
@Composable
private fun LazyItemScope.BaseGalleryItem(
    image: ImageItem,
    onImageClick: (ImageItem) -> Unit,
    position: Int,
    highlighted: Boolean = false,
    leadingContent: @Composable (RowScope.() -> Unit)? = null,
    trailingContent: @Composable (RowScope.() -> Unit)? = null,
) {
    // Recomputed on each recomposition from image.violations, and its nullness alone decides four
    // things further down: thumbnail clickability, thumbnail alpha, the zoom badge and which text
    // column is shown. A null violations list gives null (normal row), while any non-null list,
    // even an empty one, gives text and a rejected row.
    val statusText = getStatusText(LocalContext.current, image.violations)

    // animateItem animates this row's placement inside the lazy list, so a reordered item slides
    // rather than jumps.
    Surface(modifier = Modifier.animateItem()) {
        // The Box stacks the highlight overlay on top of the row content when highlighted is true.
        Box {
            Column(modifier = Modifier.fillMaxWidth()) {
                // IntrinsicSize.Min fixes the row height to its tallest child's minimum height.
                // This gives slot content that uses fillMaxHeight, such as the drag handle column,
                // a bounded height to fill.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // Receives the RowScope so slot content can use row modifiers such as align.
                    leadingContent?.invoke(this)
                    // weight(1f) makes the thumbnail and text take all width the leading and
                    // trailing slots leave over.
                    Column(modifier = Modifier.weight(1f)) {
                        Row(
                            modifier = Modifier.padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A fixed 64dp square thumbnail with a faint border. Clicking it
                            // passes this image to onImageClick, but only while statusText is
                            // null, so rejected images cannot be opened.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .size(64.dp)
                                    .aspectRatio(1f)
                                    .border(
                                        width = 0.5.dp,
                                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
                                        shape = MaterialTheme.shapes.large
                                    )
                                    .clickable(
                                        enabled = statusText == null,
                                        onClick = { onImageClick(image) }
                                    )
                            ) {
                                // Coil loads image.uri, showing ic_no_image until the load
                                // finishes and crossfading to the result. Crop fills the square
                                // without stretching.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .placeholder(R.drawable.ic_no_image)
                                        .data(image.uri)
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop,
                                    alpha = if (statusText == null) 1f else 0.5f // Faded when the image has statuses
                                )
                                // Badge is only shown on images without statuses
                                if (statusText == null) {
                                    // A 20dp dark rounded square in the bottom-end corner, holding
                                    // a white 16dp zoom icon to mark the thumbnail as tappable.
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.BottomEnd)
                                            .padding(4.dp)
                                            .size(20.dp)
                                            .clip(MaterialTheme.shapes.small)
                                            .background(
                                                Color.Black.copy(alpha = ContentAlpha.disabled)
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.ZoomIn,
                                            contentDescription = null,
                                            modifier = Modifier.size(16.dp),
                                            tint = Color.White
                                        )
                                    }
                                }
                            }
                            // Keeps a 16dp gap between the thumbnail and the text column in both
                            // branches.
                            Spacer(modifier = Modifier.width(16.dp))
                            // Rejected branch: a fixed rejection title above the joined status
                            // sentence, both in the error color.
                            if (statusText != null) {
                                Column {
                                    Text(
                                        text = stringResource(R.string.image_rejected),
                                        color = MaterialTheme.colors.error
                                    )
                                    Text(
                                        text = statusText,
                                        color = MaterialTheme.colors.error,
                                        style = MaterialTheme.typography.caption
                                    )
                                }
                            } else {
                                // Normal branch, shown when the image has no status text.
                                Column {
                                    // The label is the caller's position followed by a fixed
                                    // suffix. It is not a string resource, so it does not change
                                    // with the app language.
                                    Text(text = "$position. kép")
                                    // Only the row at position 1 carries the main_text caption, so
                                    // the first image is marked as the main one. Position
                                    // numbering therefore appears to start at 1.
                                    if (position == 1) {
                                        MediumText(
                                            text = stringResource(R.string.main_text),
                                            style = MaterialTheme.typography.caption
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Trailing content goes after the weighted column, so it sits at the right
                    // edge of the row.
                    trailingContent?.invoke(this)
                }
                // A divider under each row separates it from the next item in the list.
                Divider()
            }
            // Drawn after the Column inside the same Box, so it sits above the content.
            // matchParentSize covers the whole row with a 12% onSurface tint without changing the
            // row's measured size.
            if (highlighted) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
                        )
                )
            }
        }
    }

}

/**
 * Plain row with no slot content and no highlight.
 */
@Composable
fun LazyItemScope.GalleryItem(
    image: ImageItem,
    onImageClick: (ImageItem) -> Unit,
    position: Int
) {
    BaseGalleryItem(image, onImageClick, position)
}

/**
 * Row with a checkbox in the leading slot. The checked state comes from image.selected, and any
 * change simply passes the image to onCheckedChange, leaving the caller to flip the selection.
 */
@Composable
fun LazyItemScope.SelectableGalleryItem(
    image: ImageItem,
    onCheckedChange: (ImageItem) -> Unit,
    onImageClick: (ImageItem) -> Unit,
    position: Int
) {
    // Passing leadingContent by name keeps highlighted at its default of false.
    BaseGalleryItem(
        image, onImageClick, position, leadingContent = {
            Checkbox(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 16.dp),
                checked = image.selected,
                onCheckedChange = { onCheckedChange(image) }
            )
        }
    )
}


/**
 * Row with a drag handle in the trailing slot, and highlight passed through to the base row. The
 * modifier parameter is applied to the handle icon, not to the row.
 */
@Composable
fun LazyItemScope.DraggableGalleryItem(
    image: ImageItem,
    highlighted: Boolean,
    onImageClick: (ImageItem) -> Unit,
    position: Int,
    modifier: Modifier = Modifier
) {
    // fillMaxHeight on the handle column works because the parent row is sized with
    // IntrinsicSize.Min. This lets the icon center vertically across the full row height.
    BaseGalleryItem(
        image,
        onImageClick,
        position,
        highlighted,
        trailingContent = {
            // The handle area has an empty click handler
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable {},
                verticalArrangement = Arrangement.Center
            ) {
                // The icon gets the caller's modifier plus 16dp horizontal padding, a fixed
                // content description and medium alpha.
                ShadedIcon(
                    Icons.Default.DragHandle,
                    modifier.padding(horizontal = 16.dp),
                    "Drag handle",
                    ContentAlpha.medium
                )
            }
        }
    )
}

/**
 * Maps each status to its own string, joins them with ", " and wraps the result in one sentence.
 * For example, a MaxWidth status of 800 plus a Plain status gives the image_min_width text for
 * 800, then ", ", then the image_too_big text, placed inside image_status_text. A null list returns
 * null and marks the image as fine. An empty list still returns non-null text (the template around
 * an empty join), so the image is treated as having statuses.
 */
fun getStatusText(context: Context, statuses: List<ImageStatus>?): String? =
    statuses?.map { status ->
        when (status) {
            is ImageStatus.MaxWidth -> context.getString(R.string.image_min_width, status.width)
            is ImageStatus.MaxHeight -> context.getString(R.string.image_min_height, status.height)
            is ImageStatus.Plain -> context.getString(R.string.image_too_big)
        }
    }?.joinToString(separator = ", ")?.let { joined ->
        context.getString(R.string.image_status_text, joined)
    }
