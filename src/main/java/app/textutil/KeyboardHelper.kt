package app.textutil

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard. Throws when the input method service is not available.
 */
object KeyboardHelper {

    @JvmStatic
    fun hideKeyboard(activity: Activity, windowToken: IBinder) {
        // A missing or wrong-typed service gives null here, which leads to the throw below.
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow(windowToken, 0)
            ?: throw Exception("inputManager was null")
    }
}
