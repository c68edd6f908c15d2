/*
 * Shows a confirmation dialog for leaving the flow: quitting navigates the activity up to the
 * search screen, while staying only closes the dialog.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.search.view.SearchActivity

class QuitDialogFragment : DialogFragment() {
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The false argument to SearchActivity.createIntent is passed through as given.
		return MaterialAlertDialogBuilder(requireActivity())
			.setTitle(getString(R.string.ai_quit_dialog_title))
			.setPositiveButton(resources.getText(R.string.ai_quit)) { _, _ ->
				requireActivity().navigateUpTo(
					SearchActivity.createIntent(requireContext(), false),
				)
			}
			.setNegativeButton(resources.getText(R.string.ai_stay)) { _, _ -> dismiss() }
			.create()
	}
}
