/*
 * Asks the user to confirm removing a photo and, on confirmation, calls deletePhoto on the
 * GalleryViewModel shared with the fullscreen gallery. No photo is passed, so the view model
 * decides which one goes. When that leaves the list empty, it navigates on to media selection.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.fullscreen

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.base.viewmodel.ViewModelFactory
import com.oblera.hasznaltauto.features.calvovia.CalvoViaActivity
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.GalleryViewModel
import javax.inject.Inject

class DeletePhotoDialogFragment : DialogFragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: GalleryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as CalvoViaActivity).getComponent().inject(this)
        // Must follow the inject call above, because viewModelFactory is lateinit until then.
        // Scoping to the activity yields the same instance the gallery screen uses.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(GalleryViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancel uses the shared no-op listener, so it only closes the dialog.
        return MaterialAlertDialogBuilder(requireActivity())
            .setMessage(R.string.ai_delete_confirmation)
            .setPositiveButton(R.string.deletion) { _, _ ->
                viewModel.deletePhoto()
                // Nothing left to show: go back to picking media
                if (viewModel.getPhotos().isEmpty()) {
                    findNavController().navigate(R.id.action_deletePhotoDialogFragment_to_mediaSelectionFragment)
                }
            }
            .setNegativeButton(R.string.cancel, NoOpClickListener)
            .create()
    }
}
