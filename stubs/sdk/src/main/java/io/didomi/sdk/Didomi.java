// Stand-in for the Didomi consent SDK (io.didomi.sdk:android, not served here): only the members
// the app calls. It is ready right after initialize and has no consent to collect; a test can make
// the next initialize fail (setFailOnInitialize) to reach the app's consent-error path.
package io.didomi.sdk;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import io.didomi.sdk.models.CurrentUserStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Didomi {
    private static final Didomi INSTANCE = new Didomi();
    private static volatile boolean failOnInitialize;

    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private final List<DidomiCallable> errorCallbacks = new ArrayList<>();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CurrentUserStatus currentUserStatus = new CurrentUserStatus();
    private boolean ready;
    private boolean error;

    public static Didomi getInstance() {
        return INSTANCE;
    }

    /** Test hook: makes the next initialize calls end in the error state instead of ready. */
    public static void setFailOnInitialize(boolean fail) {
        failOnInitialize = fail;
    }

    public void initialize(Application application, DidomiInitializeParameters parameters) {
        List<DidomiCallable> toCall;
        synchronized (this) {
            ready = !failOnInitialize;
            error = failOnInitialize;
            toCall = new ArrayList<>(ready ? readyCallbacks : errorCallbacks);
            readyCallbacks.clear();
            errorCallbacks.clear();
        }
        // The callbacks run synchronously on the caller's thread before initialize returns; the
        // SDK initializes in the background and calls them later.
        for (DidomiCallable callable : toCall) {
            call(callable);
        }
    }

    /** Runs the callback now when the SDK is ready, else once initialize has succeeded. */
    public void onReady(DidomiCallable callback) {
        synchronized (this) {
            if (!ready) {
                readyCallbacks.add(callback);
                return;
            }
        }
        call(callback);
    }

    /** Runs the callback now when initialize has failed, else once it fails. */
    public void onError(DidomiCallable callback) {
        synchronized (this) {
            if (!error) {
                errorCallbacks.add(callback);
                return;
            }
        }
        call(callback);
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized boolean isError() {
        return error;
    }

    /** Nothing is collected here: no notice is ever needed. */
    public boolean shouldUserStatusBeCollected() {
        // Fixed false; the SDK returns true while a consent choice the user must make is still
        // missing.
        return false;
    }

    public CurrentUserStatus getCurrentUserStatus() {
        return currentUserStatus;
    }

    /** Would show the notice when consent is needed; it never is here. */
    public void setupUI(FragmentActivity activity) {
        if (shouldUserStatusBeCollected()) {
            showPreferences(activity);
        }
    }

    /** No screen: the user status is taken as confirmed unchanged and listeners are told so. */
    public void showPreferences(FragmentActivity activity) {
        // The SDK opens its preferences screen here and sends consentChanged only when the user's
        // choices actually change.
        ConsentChangedEvent event = new ConsentChangedEvent();
        for (EventListener listener : listeners) {
            listener.consentChanged(event);
        }
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    private static void call(DidomiCallable callable) {
        try {
            callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
