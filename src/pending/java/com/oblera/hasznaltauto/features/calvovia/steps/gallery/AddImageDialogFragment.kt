/*
 * Shows a dialog that lets the user add images either from the camera or from the gallery, each
 * option guarded by a runtime permission request. When a permission is granted, its callback
 * notifies the GalleryViewModel, which this dialog shares with its activity. While the dialog is
 * shown, it reads the title from the view model's state and collects its images flow. A non-empty
 * batch of images is passed to addImages before the dialog leaves the screen.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery

import permission.PermissionHelper
import permission.PermissionRequest
import M4.b_2
import databinding.DialogAddImageBinding

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.oblera.hasznaltauto.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddImageDialogFragment : Hilt_AddImageDialogFragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance and
     * its results.
     */
    private val viewModel: GalleryViewModel by activityViewModels()

    private val cameraPermission = PermissionRequest("android.permission.CAMERA") { viewModel.onCameraPermissionGranted() }
    /**
     * The permission requests and launchers are built in field initialisers, so they exist before
     * onCreateDialog attaches the click listeners that use them.
     */
    private val cameraLauncher = PermissionHelper.registerLauncher(this, cameraPermission)
    /**
     * On API 33 and above, the media-specific image permission is requested. Older versions
     * request the broad external storage permission.
     */
    private val storagePermission = PermissionRequest(if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE") { viewModel.onStoragePermissionGranted() }
    private val storageLauncher = PermissionHelper.registerLauncher(this, storagePermission)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogAddImageBinding.inflate(layoutInflater)
        val dialog = b_2(requireActivity())
            .u(getString(R.string.gallery_dialog_new_image))
            .v(binding.root)
            .I(R.string.cancel, ::onNegativeClick)
            .a()

        // The observer is tied to this fragment's lifecycle. Each state emission sets both click
        // listeners again and refreshes the info text.
        viewModel.state.observe(this) { uiState ->
            binding.cameraOption.setOnClickListener { PermissionHelper.request(this@AddImageDialogFragment, cameraPermission, cameraLauncher) }
            binding.galleryOption.setOnClickListener { PermissionHelper.request(this@AddImageDialogFragment, storagePermission, storageLauncher) }

            binding.infoText.text = uiState.title
        }

        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts when it
            // returns, so no images are handled while the dialog is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                // An emission whose items list is empty is ignored, and the dialog stays open.
                viewModel.images.collect { uiState ->
                    // Hand picked images to the view model and leave the dialog
                    if(uiState.items.isNotEmpty()){
                        viewModel.addImages(uiState.items)
                        findNavController().T()
                    }
                }
            }
        }
        return dialog
    }

    /**
     * Both parameters go unused. The cancel button only dismisses the dialog and does not touch
     * the view model.
     */
    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dismiss()
    }
}
