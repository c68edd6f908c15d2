/*
 * Holds one flag check; isEnabled returns true on every call.
 */
package com.oblera.hasznaltauto.features.adview.view;

public abstract class FeatureToggles {

    public static boolean isEnabled() {
        return true;
    }
}
