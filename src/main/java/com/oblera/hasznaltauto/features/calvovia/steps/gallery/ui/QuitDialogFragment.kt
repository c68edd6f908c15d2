/*
 * Asks the user whether to quit the gallery step, using a Material alert dialog. The positive
 * button sends the host activity up to SearchActivity. It uses navigateUpTo, which finishes the
 * current activity. The negative button only dismisses the dialog.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class QuitDialogFragment : DialogFragment() {
    /**
     * The title and button labels come from string resources. SearchActivity.createIntent is
     * called with false, and that intent is the one navigateUpTo targets.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.add_postings_tablet_gallery_cancel_header))
            .setPositiveButton(resources.getText(R.string.add_postings_tablet_gallery_cancel_quit)) { _: DialogInterface, _: Int ->
                requireActivity().navigateUpTo(SearchActivity.createIntent(requireContext(), false))
            }.setNegativeButton(resources.getText(R.string.add_postings_tablet_gallery_cancel_cancel)) { _: DialogInterface, _: Int ->
                dismiss()
            }
            .create()
}
