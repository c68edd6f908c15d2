/*
 * Confirmation dialog for deleting the selected gallery image; confirming removes it through
 * GalleryViewModel and, when no pending images remain, returns to the gallery screen. The view
 * model comes from the host activity's store, so it is the same instance any other activity-scoped
 * user gets, and they all see the removal.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.fullscreen

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@AndroidEntryPoint
class DeletePhotoDialogFragment : Hilt_DeletePhotoDialogFragment() {
    /**
     * Each lambda calls requireActivity, so the first read must happen while the fragment is
     * attached.
     */
    private val viewModel: GalleryViewModel by
    createViewModelLazy(
        GalleryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Alert dialog buttons dismiss the dialog after their handler runs, so neither handler closes
     * it itself.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.delete_picture_title)
            .setPositiveButton(R.string.delete_image) { dialog, which -> onDeleteConfirmed(dialog, which) }
            .setNegativeButton(R.string.cancel) { dialog, which -> onDeleteCancelled(dialog, which) }
            .create()

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.removeSelectedImage()
        // Checked after the removal, so deleting the last of one pending image pops back to
        // fragmentGallery; false keeps the gallery itself on the stack.
        if (viewModel.pendingImages.value.isEmpty()) findNavController().popBackStack(
            R.id.fragmentGallery,
            false
        )
    }

    /**
     * Dismissal alone is enough here; the view model is left unchanged.
     */
    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        // No-op
    }
}
