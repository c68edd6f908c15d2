/*
 * Starts Firebase from the application's resources under Robolectric and checks that every entry
 * point stays offline. Crashlytics accepts a log line and a recorded exception while collection is
 * off. Messaging has auto-init off. Its token task is awaited on a separate thread for at most ten
 * seconds, and the cause of the failure is kept for the assertion.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J01 (start): Firebase starts from the app's own options and manifest entries with nothing sent:
 * Crashlytics logs with collection off, messaging doesn't auto-init, and the start's token
 * request ends in an error (placeholder project) instead of reaching the network.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseOfflineStartTest {

    @Test
    public void firebaseStartsOfflineFromTheAppsOptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // initializeApp reads its options from the app's resources and returns null when they
        // cannot be found.
        FirebaseApp firebase = FirebaseApp.initializeApp(app);
        assertNotNull(firebase);
        assertEquals("hasznaltauto-placeholder", firebase.getOptions().getProjectId());

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log("start");
        crashlytics.recordException(new Exception("start"));
        assertFalse(crashlytics.isCrashlyticsCollectionEnabled());

        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        assertFalse(messaging.isAutoInitEnabled());
        Task<String> token = messaging.getToken();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The await runs on its own thread because Tasks.await refuses to block the main thread,
        // which is the thread Robolectric runs the test on.
        Thread waiter = new Thread(() -> {
            try {
                Tasks.await(token, 10, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                failure.set(e.getCause());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        waiter.start();
        waiter.join();
        // The message argument prints the stored throwable, or null, when the type does not match.
        assertTrue(String.valueOf(failure.get()), failure.get() instanceof IllegalArgumentException);
    }
}
