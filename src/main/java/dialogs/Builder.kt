/*
 * Wraps a Material dialog builder behind chainable calls; each call returns the same Builder
 * through apply. build creates the dialog and only then applies the outside-touch setting, because
 * that setting lives on the created dialog.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Short-form alert dialog builder: title, one positive button, and whether a touch outside
 * cancels it.
 */
class Builder(context: Context) {
    private val builder = MaterialAlertDialogBuilder(context)
    private var cancelOnTouchOutside = true

    fun canceledOnTouchOutside(cancel: Boolean) = apply { cancelOnTouchOutside = cancel }

    fun title(title: CharSequence) = apply { builder.setTitle(title) }

    fun positiveText(text: CharSequence, onClick: (DialogInterface, Int) -> Unit) =
        apply { builder.setPositiveButton(text, onClick) }

    fun build(): AlertDialog = builder.create().apply { setCanceledOnTouchOutside(cancelOnTouchOutside) }
}
