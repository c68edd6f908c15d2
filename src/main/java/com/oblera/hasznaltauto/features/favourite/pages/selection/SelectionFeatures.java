/*
 * Feature switch whose isEnabled always returns a constant true.
 */
package com.oblera.hasznaltauto.features.favourite.pages.selection;

public abstract class SelectionFeatures {

    public static boolean isEnabled() {
        return true;
    }
}
