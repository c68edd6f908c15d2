package dialog

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder: a Material alert dialog (setTitle, setMessage, buttons, create).
 */
class DialogBuilder(context: Context) : MaterialAlertDialogBuilder(context)
