/*
 * Shows a one-button explanation dialog about priority ads from any context and hands the dialog
 * back to the caller.
 */
package app.priority;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.oblera.hasznaltauto.R;

/**
 * What priority (highlighted) ads are: a short dialog from the priority strip's help button.
 */
public final class PriorityInfoHelper {

    /**
     * Private so the class is used only through its static method.
     */
    private PriorityInfoHelper() {
    }

    /** Shows the explanation; cancelable lets a tap outside close it. */
    public static AlertDialog showInfo(Context context, boolean cancelable) {
        // A null button listener still closes the dialog when OK is tapped.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.priority_info_title)
                .setMessage(R.string.priority_info_text)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
