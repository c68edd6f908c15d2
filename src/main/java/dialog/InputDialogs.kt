/*
 * Shows one-field text prompts built in code with Material dialog parts; the result comes back
 * through a callback, not a return value.
 */
package dialog

import android.app.Activity
import android.text.InputFilter
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.hasznaltauto.R

/** Simple input dialogs. */
object InputDialogs {
    /**
     * A dialog with one text field (prefilled with [text], at most [maxLength] characters); OK
     * passes the typed text to [onResult], cancel closes it.
     */
    fun showTextInput(
        activity: Activity,
        title: String,
        text: String? = null,
        maxLength: Int = Int.MAX_VALUE,
        onResult: (String) -> Unit,
    ) {
        val input = EditText(activity).apply {
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // A null text starts the field empty, and take keeps at most maxLength characters; for
            // example, 30 characters with maxLength 20 keep the first 20.
            setText(text.orEmpty().take(maxLength))
            // this.text is the field's own content, not the text parameter, so the cursor lands
            // after the prefilled characters.
            setSelection(this.text.length)
        }
        // Same 24dp side padding as the form dialogs, turned into pixels and rounded down.
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        val container = FrameLayout(activity).apply {
            setPadding(padding, padding / 2, padding, 0)
            addView(input)
        }
        MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setView(container)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                onResult(input.text.toString())
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
