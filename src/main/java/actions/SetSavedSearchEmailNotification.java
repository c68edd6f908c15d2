/*
 * Shows the login-required message as a long toast, posted to the main looper so that run may be
 * called from any thread.
 */
package actions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.oblera.hasznaltauto.R;

/**
 * Run when the server answers 403 (login required), right before the session is closed: tells
 * the user that the function needs a login.
 */
public final class SetSavedSearchEmailNotification {

    private SetSavedSearchEmailNotification() {
    }

    public static void run(Context context) {
        // Prefers the application context, so the posted toast does not hold the caller's context;
        // the given context is used when there is none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(app, R.string.net_login_required, Toast.LENGTH_LONG).show());
    }
}
