/*
 * Static switch whose isEnabled method returns true on every call, reading no state.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.check;

public abstract class CheckFlags {

    public static boolean isEnabled() {
        return true;
    }
}
