/*
 * Shows a gallery screen where the user marks images for deletion, confirms through dialogs, and
 * can clear images that have violations. The first overload resolves the gallery view model from
 * the given owner, keeps the two dialog flags in composition state, and turns user actions into
 * view model calls and navigation. The second overload is stateless: it collects the image flow,
 * derives the selection count and padding, and draws the dialogs, app bar, list and delete button.
 * The list composable numbers only images without violations.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.oblera.hasznaltauto.R
import app.ui.components.AlertDialog
import app.ui.components.FullWidthButton
import app.ui.components.SimpleAppBar
import app.ui.components.StripeButton
import kotlinx.coroutines.flow.StateFlow
import images.ImageItem as Image

/**
 * Stateful entry point; the dialog flags live only in `remember`, so they reset when the
 * composable leaves composition or the configuration changes.
 */
@Composable
fun GalleryDeleteScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    navigationController: NavController,
) {
    // Resolving through the passed owner returns the same view model instance to every screen
    // using that owner, so selections made here are visible to the other gallery screens.
    val shared: GalleryViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
    var isConfirmationVisible by remember { mutableStateOf(false) }
    var isNoItemDialogVisible by remember { mutableStateOf(false) }
    // Passes the flow itself rather than a collected value, so the stateless overload collects it
    // with lifecycle awareness.
    val galleryImages = shared.allImages
    GalleryDeleteScreen(
        galleryImages,
        isConfirmationVisible,
        isNoItemDialogVisible,
        onImageClick =
            { image ->
                shared.selectImage(image)
                if (navigationController.currentDestination?.id == 2131296773) {
                    navigationController.navigate(2131296334)
                }
            },
        onCheckedChange = shared::toggleSelectedImage,
        onBackClick = navigationController::popBackStack,
        onDeleteRequested =
            {
                // Ask for confirmation only when something is selected
                if (shared.allImages.value.any { it.selected }) {
                    isConfirmationVisible = true
                } else {
                    isNoItemDialogVisible = true
                }
            },
        onConfirmationCloseClick = { isConfirmationVisible = false },
        onDeleteConfirmed =
            {
                isConfirmationVisible = false
                if (shared.canAddMoreImages()) {
                    // With inclusive set to false, entries above the gallery graph are popped and
                    // the graph itself remains on the stack.
                    navigationController.popBackStack(
                        R.id.galleryGraph,
                        false,
                    )
                }
            },
        onNoItemSelectedCloseClick = { isNoItemDialogVisible = false },
        onRemoveAllInvalidImages =
            {
                if (shared.canContinue()) {
                    navigationController.popBackStack(
                        R.id.galleryGraph,
                        false,
                    )
                }
            },
    )
}

/**
 * Holds no state; every decision goes back to the caller through the callbacks, which makes it
 * usable with fixed inputs.
 */
@Composable
fun GalleryDeleteScreen(
    galleryImagesState: StateFlow<List<Image>>,
    isConfirmationVisible: Boolean,
    isNoItemDialogVisible: Boolean,
    onImageClick: (Image) -> Unit,
    onCheckedChange: (Image) -> Unit,
    onBackClick: () -> Unit,
    onDeleteRequested: () -> Unit,
    onConfirmationCloseClick: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onNoItemSelectedCloseClick: () -> Unit,
    onRemoveAllInvalidImages: () -> Unit,
) {
    // Both dialogs are drawn independently of each other and of the Scaffold, so with both flags
    // true, both would appear.
    if (isConfirmationVisible) {
        AlertDialog(
            onDismissRequest = onConfirmationCloseClick,
            title = stringResource(R.string.dialog_title_before_delete),
            description = stringResource(R.string.dialog_message_before_delete),
            onClick = onDeleteConfirmed,
            buttonText = stringResource(R.string.delete),
            onSecondaryClick = onConfirmationCloseClick,
        )
    }

    if (isNoItemDialogVisible) {
        AlertDialog(
            onDismissRequest = onNoItemSelectedCloseClick,
            title = stringResource(R.string.dialog_title_before_continue),
            description = stringResource(R.string.dialog_message_before_continue),
            onClick = onNoItemSelectedCloseClick,
            buttonText = stringResource(R.string.ok),
        )
    }

    Scaffold(
        topBar = {
            SimpleAppBar(
                title = stringResource(R.string.app_bar_title_select_deletion),
                subtitle = stringResource(R.string.gallery_tip_1),
                onNavigationIconClick = onBackClick,
            )
        },
    ) { scaffoldPadding ->
        val images by galleryImagesState.collectAsStateWithLifecycle()
        // Example: three images with two selected give a count of 2, which enables the counted
        // delete label.
        val selectedImagesCount = images.count { it.selected }
        // Controls only the button label; the button stays clickable with nothing selected, and
        // the caller's `onDeleteRequested` shows the no-item dialog in that case.
        val isDeleteEnabled = selectedImagesCount > 0

        // The top padding is 0 dp while any image has violations and 8 dp otherwise, and changes
        // between the two with a default tween animation.
        val topPadding by animateDpAsState(
            targetValue = if (images.any { it.violations != null }) 0.dp else 8.dp,
            animationSpec = tween(),
            label = "Top contentPadding",
        )

        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(scaffoldPadding),
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Enabled only when at least one image has violations, the same condition that
                // removes the list's top padding.
                StripeButton(
                    text = stringResource(R.string.gallery_invalid_images),
                    icon = Icons.Default.Delete,
                    onClick = onRemoveAllInvalidImages,
                    enabled = images.any { it.violations != null },
                )
                GalleryDeleteContent(
                    galleryImages = images,
                    topPadding = topPadding,
                    onImageClick = onImageClick,
                    onCheckedChange = onCheckedChange,
                )
            }

            FullWidthButton(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp),
                text =
                    if (isDeleteEnabled) {
                        stringResource(
                            R.string.delete_with_count,
                            selectedImagesCount,
                        )
                    } else {
                        stringResource(R.string.delete)
                    },
                onClick = onDeleteRequested,
            )
        }
    }
}

/**
 * Renders every image, both valid and invalid, in a single lazy list.
 */
@Composable
fun GalleryDeleteContent(
    galleryImages: List<Image>,
    topPadding: Dp,
    onImageClick: (Image) -> Unit,
    onCheckedChange: (Image) -> Unit,
) {
    // Computed once per composition so each row can look up its number among the valid images.
    val validImages = galleryImages.filter { it.violations == null }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = topPadding),
    ) {
        // Rows are keyed by image id, so item state follows the image when the list changes;
        // Compose requires these ids to be unique within the list.
        items(
            count = galleryImages.count(),
            key = { index -> galleryImages[index].id },
        ) {
            val image = galleryImages[it]
            // The position is the 1-based index among valid images, and 0 for an image with
            // violations because `indexOf` returns -1. For example, [A valid, B invalid, C valid]
            // gives A 1, B 0 and C 2.
            SelectableGalleryItem(image, onCheckedChange = onCheckedChange, onImageClick = onImageClick, position = validImages.indexOf(image) + 1)
        }
    }
}
