/*
 * Backs an image gallery step: it reads the repository's image list, derives the not-yet-uploaded
 * images, the free slots and a position label, and sends adds, moves, toggles and removals back to
 * the repository. Every derived flow recomputes from the repository list, so all changes go
 * through the repository rather than through local copies. The selected position is held here and
 * indexes the pending list, not the full one, so removal maps it back to a full-list index first.
 * A camera Uri is prepared up front and replaced after each successful capture.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.hasznaltauto.R
import calvovia.form.CalvoViaRepository
import domain.CleanImagesFolderUseCase
import domain.CreateImageUriUseCase
import images.ImageItem
import domain.TrackAdInsertionFormViewedStep
import domain.TrackAdInsertionGalleryNextClicked
import domain.TrackAdInsertionGallerySkipClicked
import domain.ValidateImageUseCase
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class GalleryViewModel(
    private val calvoViaRepository: CalvoViaRepository,
    private val validateImage: ValidateImageUseCase,
    private val createImageUri: CreateImageUriUseCase,
    cleanImagesFolder: CleanImagesFolderUseCase,
    val trackCalvoViaFormViewedStep: TrackAdInsertionFormViewedStep,
    val trackCalvoViaGallerySkipClicked: TrackAdInsertionGallerySkipClicked,
    val trackCalvoViaGalleryNextClicked: TrackAdInsertionGalleryNextClicked,
    private val context: Context,
) : ViewModel() {
    /**
     * The repository's list, which also holds uploaded images; the removal methods read its
     * current value directly.
     */
    val allImages = calvoViaRepository.pendingImages

    /**
     * Images without an uploadedUrl. WhileSubscribed(5000) keeps the upstream running 5 s after
     * the last collector leaves; before any collection, value is the empty initial list, so
     * removeSelectedImage returns early.
     */
    val pendingImages =
        allImages
            .map { list -> list.filter { it.uploadedUrl == null } }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList(),
            )

    // Number of images that can still be added (at most 6 in total)
    val remainingSlots =
        pendingImages
            .map { 6 - it.size }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = 6,
            )

    /**
     * Position within pendingImages, not allImages; nothing bounds it when it is set.
     */
    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndex = _selectedIndex.asStateFlow()
    /**
     * A cold flow, not stateIn, so each collector runs its own combine. An empty list gives an
     * empty label; otherwise the position is 1-based, e.g. index 1 with 3 pending images is
     * formatted with 2 and 3.
     */
    val uiState =
        pendingImages
            .combine(selectedIndex) { images, index ->
                if (images.isEmpty()) {
                    ""
                } else {
                    context.resources.getString(R.string.ad_insertion_media_preview_label_format, index + 1, images.size)
                }
            }
    /**
     * A null description comes back as an empty string.
     */
    val calvoViaId: String get() = calvoViaRepository.turboServiceDescription.orEmpty()

    /**
     * Target for the next camera capture; it is kept after a failed capture and replaced only
     * after a successful one, so each saved photo gets its own Uri.
     */
    var cameraUri: Uri? = null
        private set

    init {
        cameraUri = createImageUri()
        cleanImagesFolder()
    }

    fun setSelectedIndex(index: Int) {
        _selectedIndex.update { index }
    }

    fun reorderImages(
        fromIndex: Int,
        toIndex: Int,
    ) = calvoViaRepository.moveImage(fromIndex, toIndex)

    /** The delete screen's confirmed multi-delete: drops the selected images; true when none is left. */
    fun canAddMoreImages() = calvoViaRepository.allImagesFinished()

    /**
     * A null Uri is ignored. Validation never blocks the add: images with violations are still
     * stored with their errors, and a random UUID id keeps two adds of the same Uri distinct.
     */
    fun addImage(uri: Uri?) {
        if (uri == null) return

        val errors = validateImage(uri)
        val newImage =
            ImageItem(
                id = UUID.randomUUID().toString(),
                uri = uri,
                violations = errors,
            )

        calvoViaRepository.addImage(newImage)
    }

    /**
     * Adds each Uri separately; remainingSlots is not checked here.
     */
    fun addImages(uris: List<Uri>) {
        uris.forEach { addImage(it) }
    }

    /**
     * On failure cameraUri stays the same for the next attempt; on success the captured Uri is
     * added first, then a new one is made so the next capture gets a fresh target.
     */
    fun onCameraResult(success: Boolean) {
        if (!success) return
        addImage(cameraUri)
        cameraUri = createImageUri()
    }

    /**
     * The screens' "remove all invalid images": drops every image with violations; true when no
     * image is left, so the edit and delete screens go back to the gallery.
     */
    fun canContinue(): Boolean {
        // filter copies the matching items first, so removals do not touch the list being
        // iterated; the emptiness check then reads allImages.value afresh.
        allImages.value.filter { it.violations != null }.forEach(calvoViaRepository::removeImage)
        return allImages.value.isEmpty()
    }

    fun toggleSelectedImage(image: ImageItem) = calvoViaRepository.toggleImageSelected(image)

    /**
     * Clamps selectedIndex to the last pending image, since the list may have shrunk after it was
     * set.
     */
    fun removeSelectedImage() {
        if (pendingImages.value.isEmpty()) return

        // Example: selectedIndex 5 with 2 pending images reads pendingImages[1]. The item is then
        // looked up in allImages, which also holds uploaded images: all [A uploaded, B, C] with
        // pending [B, C] and index 1 gives C at full index 2.
        val image = pendingImages.value[selectedIndex.value.coerceIn(0, pendingImages.value.lastIndex)]
        val index = allImages.value.indexOf(image)
        deleteImageAt(index)
    }

    /**
     * Images outside the pending list, such as uploaded ones, leave the selection unchanged.
     */
    fun selectImage(image: ImageItem) {
        val index = pendingImages.value.indexOf(image)

        if (index == -1) return

        setSelectedIndex(index)
    }

    fun deleteImage(image: ImageItem) {
        calvoViaRepository.removeImage(image)
    }

    /**
     * index must be valid in allImages; only an empty list is guarded.
     */
    private fun deleteImageAt(index: Int) {
        if (allImages.value.isEmpty()) return

        val image = allImages.value[index]
        calvoViaRepository.removeImage(image)
    }
}
