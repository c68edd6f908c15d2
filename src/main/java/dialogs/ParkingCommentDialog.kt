/*
 * Shows a Material dialog whose view is inflated from a layout and read through a binding. The
 * field's counter and filter use the same maximum. The result reaches onSave only when the save
 * button is pressed.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.text.InputFilter
import android.view.LayoutInflater
import app.binding.ScrollFormBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.hasznaltauto.R

/**
 * Edits the note kept with a favourite ad ("parking comment"): one text field of at most
 * maxCommentLength characters. Saving passes the trimmed text, or null when it is left empty.
 */
object ParkingCommentDialog {

    fun show(
        act: Activity,
        title: String,
        hint: String,
        parkingComment: String?,
        maxCommentLength: Int,
        onSave: (String?) -> Unit
    ) {
        val root = LayoutInflater.from(act).inflate(R.layout.hza_dialog_text_input, null, false)
        val binding = ScrollFormBinding(null, root)
        binding.inputLayout.hint = hint
        binding.inputLayout.isCounterEnabled = true
        // The counter shows the limit and the filter stops input past it; for example, with 200
        // both show and enforce 200.
        binding.inputLayout.counterMaxLength = maxCommentLength
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(maxCommentLength))
        binding.inputField.setText(parkingComment.orEmpty())
        MaterialAlertDialogBuilder(act)
            .setTitle(title)
            .setView(root)
            .setPositiveButton(R.string.parking_comment_save) { dialog: DialogInterface, _: Int ->
                onSave(binding.inputField.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }
}
