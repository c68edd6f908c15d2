/*
 * Shows a gallery editing screen where images can be reordered by dragging, opened for preview or
 * deleted. The first overload gets a GalleryViewModel from the given store owner and turns the
 * stateless screen's callbacks into view model calls and NavController moves. The stateless
 * overload draws an app bar over a column holding a stripe button and a lazy list. A long-press
 * drag reports from/to list indices through onMove, and each item's number comes from its place
 * among images whose violations are null.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui

import android.os.Build
import android.view.HapticFeedbackConstants

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import app.ui.components.AppBarTextButton
import app.ui.components.SimpleAppBar
import app.ui.components.StripeButton

import com.oblera.hasznaltauto.R

import kotlinx.coroutines.flow.StateFlow

import images.ImageItem

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun GalleryEditScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    navigationController: NavController,
) {
    // Because the view model is scoped to the passed owner, every screen that asks the same owner
    // for GalleryViewModel gets this same instance.
    val viewModel: GalleryViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
    GalleryEditScreen(
        galleryImagesState = viewModel.allImages,
        onBackClick = {
            navigationController.popBackStack()
        },
        onDeleteClick = {
            if (navigationController.currentDestination?.id == R.id.galleryEditFragment) {
                // The destination check makes a repeated tap a no-op once the first navigation has
                // already moved away from the edit fragment.
                navigationController.navigate(R.id.galleryDeleteFragment)
            }
        },
        onImageClick = { image ->
            viewModel.selectImage(image)
            if (navigationController.currentDestination?.id == R.id.galleryEditFragment) {
                // The selection is stored before the check, so it is updated even when navigation
                // is skipped.
                navigationController.navigate(R.id.galleryImagePreviewFragment)
            }
        },
        onMove = viewModel::reorderImages,
        onRemoveAllInvalidImages = {
            if (viewModel.canContinue()) {
                // inclusive = false keeps the gallery on the stack and removes
                // only the screens above it.
                navigationController.popBackStack(R.id.fragmentGallery, false)
            }
        },
    )
}

/**
 * Does no navigation itself; it only renders the flow's list and passes user actions to the given
 * callbacks.
 */
@Composable
fun GalleryEditScreen(
    galleryImagesState: StateFlow<List<ImageItem>>,
    onBackClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onImageClick: (ImageItem) -> Unit,
    onMove: (from: Int, to: Int) -> Unit,
    onRemoveAllInvalidImages: () -> Unit,
) {
    Scaffold(
        topBar = {
            SimpleAppBar(
                title = stringResource(R.string.gallery_edit_title),
                subtitle = stringResource(R.string.gallery_edit_subtitle),
                navigationIcon = Icons.Filled.ArrowBack,
                actions = {
                    AppBarTextButton(
                        text = stringResource(R.string.gallery_edit_delete_button).uppercase(),
                        onClick = onDeleteClick,
                    )
                },
                onNavigationIconClick = onBackClick,
            )
        },
    ) { scaffoldPadding: PaddingValues ->
        ReorderableImageList(
            galleryImagesState = galleryImagesState,
            onImageClick = onImageClick,
            onMove = onMove,
            onRemoveAllInvalidImages = onRemoveAllInvalidImages,
            modifier = Modifier.padding(scaffoldPadding),
        )
    }
}

@Composable
private fun ReorderableImageList(
    galleryImagesState: StateFlow<List<ImageItem>>,
    onImageClick: (ImageItem) -> Unit,
    onMove: (from: Int, to: Int) -> Unit,
    onRemoveAllInvalidImages: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest list.
    val galleryImages by galleryImagesState.collectAsStateWithLifecycle()
    val view = LocalView.current
    val listState = rememberLazyListState()
    // Items are drawn only from galleryImages, so a drag shows up only after onMove changes the
    // list that the flow emits.
    val reorderableListState = rememberReorderableLazyListState(
        lazyListState = listState,
    ) { from, to ->
        onMove(from.index, to.index)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // SEGMENT_FREQUENT_TICK only exists from API 34, so older devices give no haptic tick
            // while dragging.
            view.performHapticFeedback(HapticFeedbackConstants.SEGMENT_FREQUENT_TICK)
        }
    }

    // Images with no violations are numbered; this list fixes their order for the numbering
    // below.
    val invalidImages = galleryImages.filter { it.violations == null }

    // For images [A(violations set), B(null), C(null)], this is true and invalidImages is [B, C].
    val hasValidImages = galleryImages.any { it.violations != null }

    // The top padding animates from 0 to 8 dp when no image has a bitmap, which is also when the
    // stripe button is hidden.
    val topContentPadding by animateDpAsState(
        targetValue = if (hasValidImages) 0.dp else 8.dp,
        animationSpec = tween(),
        label = "Top contentPadding",
    )

    // The stripe button sits outside the LazyColumn, so it stays fixed while the list scrolls.
    Column {
        StripeButton(
            text = stringResource(R.string.gallery_invalid_images),
            icon = Icons.Default.Delete,
            onClick = onRemoveAllInvalidImages,
            enabled = hasValidImages,
        )
        // The scaffold padding arrives in this modifier, so it applies to the list only and not to
        // the stripe button above it.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = topContentPadding),
        ) {
            items(
                items = galleryImages,
                key = { it.id },
            ) { image ->
                // 1-based position among invalidImages, 0 when the image is not one of them
                val sequenceNumber = invalidImages.indexOf(image).inc()
                ReorderableGalleryItem(reorderableListState, image, sequenceNumber, onImageClick)
            }
        }
    }
}

/**
 * Declared on LazyItemScope because ReorderableItem needs that receiver.
 */
@Composable
private fun LazyItemScope.ReorderableGalleryItem(
    reorderableListState: ReorderableLazyListState,
    image: ImageItem,
    sequenceNumber: Int,
    onImageClick: (ImageItem) -> Unit,
) {
    ReorderableItem(
        state = reorderableListState,
        key = image.id,
    ) { isDragging ->
        val longPressDraggableHandle = Modifier.longPressDraggableHandle()
        // The item is highlighted only while the reorder state reports it as dragged.
        DraggableGalleryItem(
            image = image,
            highlighted = isDragging,
            onImageClick = onImageClick,
            position = sequenceNumber,
            modifier = longPressDraggableHandle,
        )
    }
}
