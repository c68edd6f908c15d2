/*
 * Static helper that posts an expired-session toast to the main looper and then fires the logout
 * event. Both use the application context.
 */
package handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.oblera.hasznaltauto.R;

import app.event.LogoutEvent;

/**
 * Tells the user that the session could not be renewed (refresh refused); the caller logs out and
 * the open screen, told by LogoutEvent, goes to the login. May be called from OkHttp's thread, so
 * the message is shown on the main thread.
 */
public final class LoginFailureHandler {

    private LoginFailureHandler() {
    }

    public static void handle(Context context) {
        // The application context does not tie the toast or event to an activity; the given
        // context is used only when that is null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(app, R.string.net_session_expired, Toast.LENGTH_LONG).show());
        LogoutEvent.post(app);
    }
}
