/*
 * A static-only helper: the private constructor blocks instances, and run logs the caller's class
 * name at debug level.
 */
package actions;

import android.content.Context;

import timber.log.Timber;

/**
 * Run when the user closes the API error dialog; records the dismissal in the log (no screen
 * listens for more).
 */
public final class ErrorDismissAction {

    private ErrorDismissAction() {
    }

    public static void run(Context context) {
        Timber.d("Error dialog dismissed on %s", context.getClass().getSimpleName());
    }
}
