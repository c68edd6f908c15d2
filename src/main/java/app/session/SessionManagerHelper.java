package app.session;

import api.AdApi;

/**
 * Sets the package-private pushService field from outside the session package.
 */
public abstract class SessionManagerHelper {

    // Injects the push service into the session manager's package-private field.
    public static void setPushService(SessionManager2 manager, AdApi pushService) {
        manager.pushService = pushService;
    }
}
