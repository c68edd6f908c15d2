/*
 * Feature switch whose isEnabled returns true on every call, consulting no configuration.
 */
package app.profile.viewmodel;

public abstract class Features {
    public static boolean isEnabled() {
        return true;
    }
}
