/*
 * Static helper that shows a long no-connection toast, posted to the main looper so any thread may
 * call it.
 */
package handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.oblera.hasznaltauto.R;

/**
 * Tells the user that a request failed because the device is offline or the body could not be
 * read; shown on the main thread.
 */
public final class NetworkErrorHandler {

    private NetworkErrorHandler() {
    }

    public static void handle(Context context) {
        // Falls back to the given context only when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(app, R.string.net_no_connection, Toast.LENGTH_LONG).show());
    }
}
