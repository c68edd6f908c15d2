/*
 * Runs one step of a flow where the user collects photos, checks them and then moves on. The
 * stateful GalleryScreen reads the pending images and the remaining slot count from an
 * activity-scoped GalleryViewModel and builds the camera and picker launchers. It passes plain
 * lambdas to the stateless GalleryScreen overload, which draws the toolbar, list, bottom sheet and
 * limit dialog. Images from the camera or picker go back into the view model through the launcher
 * callbacks, and its image flow then recomposes the list. GalleryContent numbers the images
 * without violations in order, and EmptyGalleryContent takes their place when the list is empty.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.components.AlertDialog
import app.ui.components.BottomSheet
import app.ui.components.Button
import app.ui.components.FullWidthButton
import app.ui.components.MediumText
import app.ui.components.ShadedIcon
import app.ui.components.SimpleAppBar
import app.ui.components.AppBarTextButton
import app.ui.components.BottomSheetItem
import app.ui.components.StripeButton
import app.ui.components.ViewedEffect
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.oblera.hasznaltauto.R
import kotlinx.coroutines.launch
import images.ImageStatus
import images.ImageItem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GalleryScreen(
    calvoViaActivity: FragmentActivity,
    navigationController: NavController,
) {
    // Passing the activity as the ViewModelStoreOwner makes this instance live as long as the
    // activity, so state such as the image chosen by selectImage outlives a navigation away from
    // this destination.
    val viewModel: GalleryViewModel = viewModel(calvoViaActivity)
    val images by viewModel.pendingImages.collectAsStateWithLifecycle()
    // Despite its name, this holds how many more images may be added: zero makes onAddClick open
    // the dialog, and a value above one allows multi-select in the picker.
    val imageCount by viewModel.remainingSlots.collectAsStateWithLifecycle()
    // Uses remember, not rememberSaveable, so an open dialog closes when the activity is
    // recreated.
    var isPhotoTakenWarningVisible by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // TakePicture writes the photo to the Uri passed to launch and reports only a Boolean success
    // to onCameraResult, so the view model must already know which Uri it handed out.
    val singlePhotoCameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
        viewModel::onCameraResult
    )
    // The multi-select contract takes remainingSlots as its item limit, and that contract needs a
    // limit above one. A single free slot, or a device without the system photo picker, falls back
    // to single selection through addImage.
    val multiplePhotoPicker = if (imageCount > 1 && ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(
                imageCount
            ),
            viewModel::addImages
        )
    } else {
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            viewModel::addImage
        )
    }
    // With skipHalfExpanded set, the sheet only moves between Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Sheet show and hide are suspend calls, so the click lambdas run them in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    ViewedEffect {
        viewModel.trackCalvoViaFormViewedStep()
    }
    // Skip and Next both lead to the same destination and differ only in which tracking event they
    // send.
    GalleryScreen(
        galleryImages = images,
        bottomSheetState = sheetState,
        isPhotoTakenWarningVisible = isPhotoTakenWarningVisible,
        turboServiceDescription = viewModel.calvoViaId,
        onSkipClick = {
            with(navigationController.currentDestination) {
                // Navigates only while the current destination has this one id. Once the
                // controller has moved on, a second tap in the same frame finds a different id and
                // does nothing. The tracking call below still runs either way.
                if (this?.id == 2131296775) navigationController.navigate(
                    2131296339
                )
            }
            viewModel.trackCalvoViaGallerySkipClicked()
        },
        onNextClick = {
            with(navigationController.currentDestination) {
                if (this?.id == 2131296775) navigationController.navigate(
                    2131296339
                )
            }
            viewModel.trackCalvoViaGalleryNextClicked()
        },
        onEditClick = {
            with(navigationController.currentDestination) {
                if (this?.id == 2131296775) navigationController.navigate(
                    2131296338
                )
            }
        },
        onAddClick = {
            // No free slot left: show the upgrade dialog instead of the picker sheet
            if (imageCount == 0) {
                isPhotoTakenWarningVisible = true
            } else {
                // Example: with 3 free slots the sheet opens, and the picker started from it
                // allows up to 3 images.
                scope.launch {
                    sheetState.show()
                }
            }
        },
        onTakePhotoClick = {
            scope.launch {
                // The hide animation runs while the camera starts. If viewModel.cameraUri is null,
                // the sheet still closes but no camera opens.
                sheetState.hide()
            }
            val cameraUri = viewModel.cameraUri
            if (cameraUri != null) {
                singlePhotoCameraLauncher.launch(
                    cameraUri
                )
            }
        },
        onPhotoPickerClick = {
            scope.launch {
                sheetState.hide()
            }
            multiplePhotoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        },
        onImageClick = { image ->
            viewModel.selectImage(image)
            with(navigationController.currentDestination) {
                // selectImage runs before navigation, so the view model holds the chosen image
                // before the next destination is shown.
                if (this?.id == 2131296775) navigationController.navigate(
                    2131296337
                )
            }
        },
        onCloseClick = {
            with(navigationController.currentDestination) {
                if (this?.id == 2131296775) navigationController.navigate(
                    2131297184
                )
            }
        },
        onTurboServiceCloseClick = {
            isPhotoTakenWarningVisible = false
        },
        onRemoveAllInvalidImages = {
            viewModel.canContinue()
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GalleryScreen(
    galleryImages: List<ImageItem>,
    bottomSheetState: ModalBottomSheetState,
    isPhotoTakenWarningVisible: Boolean,
    turboServiceDescription: String,
    onSkipClick: () -> Unit,
    onNextClick: () -> Unit,
    onEditClick: () -> Unit,
    onAddClick: () -> Unit,
    onTakePhotoClick: () -> Unit,
    onPhotoPickerClick: () -> Unit,
    onImageClick: (ImageItem) -> Unit,
    onCloseClick: () -> Unit,
    onTurboServiceCloseClick: () -> Unit,
    onRemoveAllInvalidImages: () -> Unit
) {
    // The dialog's body is the string passed as turboServiceDescription, here the view model's
    // calvoViaId. Dismissing it and pressing its button both clear the flag through the same
    // callback.
    if (isPhotoTakenWarningVisible) {
        AlertDialog(
            buttonText = stringResource(2131952452),
            onDismissRequest = onTurboServiceCloseClick,
            title = stringResource(2131952130),
            description = turboServiceDescription,
            onClick = onTurboServiceCloseClick
        )
    }
    // The bottom sheet wraps the whole Scaffold, so its scrim covers the toolbar too.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = {
            BottomSheet {
                BottomSheetItem(
                    text = stringResource(2131951712),
                    icon = Icons.Default.PhotoCamera,
                    onClick = onTakePhotoClick
                )
                Divider()
                BottomSheetItem(
                    text = stringResource(2131951715),
                    icon = Icons.Default.PhotoLibrary,
                    onClick = onPhotoPickerClick,
                )
            }
        },
        sheetShape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        modifier = Modifier.fillMaxSize(),
        scrimColor = Color.Black.copy(alpha = ContentAlpha.medium)
    ) {
        Scaffold(
            topBar = {
                SimpleAppBar(
                    title = stringResource(2131951713),
                    subtitle = stringResource(2131951717),
                    navigationIcon = Icons.Default.Close,
                    actions = {
                        if (galleryImages.isEmpty()) {
                            AppBarTextButton(
                                text = stringResource(2131952413).uppercase(),
                                onClick = onSkipClick
                            )
                        } else {
                            IconButton(
                                onClick = onEditClick
                            ) {
                                Icon(Icons.Default.Edit, contentDescription = null)
                            }
                            IconButton(
                                onClick = onAddClick
                            ) {
                                Icon(Icons.Default.Add, contentDescription = null)
                            }
                        }
                    },
                    onNavigationIconClick = onCloseClick
                )
            }
        ) { scaffoldPadding ->
            Box(
                modifier = Modifier.fillMaxSize().padding(scaffoldPadding)
            ) {
                // With no images, the empty state's own button offers the same add action as the
                // toolbar.
                if (galleryImages.isEmpty()) {
                    EmptyGalleryContent(onAddClick)
                } else {
                    // An image counts as invalid whenever its violations list is non-null, even if
                    // that list is empty.
                    val hasInvalidImages = galleryImages.any { it.violations != null }
                    // The list's top padding animates from 8dp to 0dp when the stripe button for
                    // removing invalid images is given hasInvalidImages = true, and back again
                    // once none remain.
                    val topContentPadding by animateDpAsState(
                        targetValue = if (hasInvalidImages) 0.dp else 8.dp,
                        animationSpec = tween(),
                        label = "Top contentPadding"
                    )
                    Column {
                        StripeButton(
                            stringResource(2131951694),
                            Icons.Default.Delete,
                            onRemoveAllInvalidImages,
                            hasInvalidImages
                        )
                        GalleryContent(
                            galleryImages,
                            topContentPadding,
                            onImageClick,
                        )
                    }
                    // Drawn in the Box after the Column, so it lies over the bottom of the list.
                    // The list's 72dp bottom padding keeps the last item scrollable out from under
                    // it.
                    FullWidthButton(
                        modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                        text = stringResource(id = 2131951702),
                        onClick = onNextClick
                    )
                }
            }
        }
    }
}

@Composable
fun GalleryContent(
    galleryImages: List<ImageItem>,
    continueAndSkipTextTopPadding: Dp,
    onImageClick: (ImageItem) -> Unit,
) {
    // Only images without violations get a position number
    val unvalidatedImages = galleryImages.filter { it.violations == null }
    LazyColumn(
        contentPadding = PaddingValues(
            top = continueAndSkipTextTopPadding,
            bottom = 72.dp,
        ),
    ) {
        // LazyColumn keys must be unique, so two images with the same id in one list would fail at
        // runtime. Stable keys let rows keep their state when images are added or removed.
        items(
            galleryImages,
            key = { image -> image.id }
        ) { image ->
            GalleryItem(
                image,
                onImageClick,
                position = unvalidatedImages.indexOf(image) + 1
            )
        }
    }
}

@Composable
private fun EmptyGalleryContent(onAddClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShadedIcon(
            Icons.Default.PhotoLibrary,
            Modifier.size(64.dp),
            null,
            ContentAlpha.disabled
        )
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(2131951693),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(8.dp))
        MediumText(
            stringResource(2131951692),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(32.dp))
        Button(
            text = stringResource(2131951716),
            icon = rememberVectorPainter(Icons.Default.AddAPhoto),
            onClick = onAddClick
        )
    }
}

/**
 * Seven items with ids "0" to "6" and empty Uris. Ids 0, 3, 4 and 6 carry violations, and 4 has
 * three of them at once, so a list built from them has both numbered and unnumbered rows.
 */
internal val placeholderImages = listOf(
    ImageItem("0", Uri.EMPTY, violations = listOf(ImageStatus.MaxWidth(1080))),
    ImageItem("1", Uri.EMPTY),
    ImageItem("2", Uri.EMPTY),
    ImageItem("3", Uri.EMPTY, violations = listOf(ImageStatus.MaxHeight(1600))),
    ImageItem(
        "4",
        Uri.EMPTY,
        violations = listOf(
            ImageStatus.MaxHeight(1600),
            ImageStatus.MaxWidth(1080),
            ImageStatus.Plain
        )
    ),
    ImageItem("5", Uri.EMPTY),
    ImageItem("6", Uri.EMPTY, violations = listOf(ImageStatus.Plain))
)
