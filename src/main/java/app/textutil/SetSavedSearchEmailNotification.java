/*
 * Copies text onto the system clipboard as a labelled plain-text clip.
 */
package app.textutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard helper (ContactView's long click copies the row text with it). Not the same as
 * actions.SetSavedSearchEmailNotification, which shows the login-required toast.
 */
public final class SetSavedSearchEmailNotification {

    /**
     * Private so the class is used only through its static method.
     */
    private SetSavedSearchEmailNotification() {
    }

    /**
     * Puts the text on the system clipboard under the given label.
     */
    public static void copyToClipboard(Context context, String text, String label) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard service can come back null; then the copy is skipped with no error or
        // feedback.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
