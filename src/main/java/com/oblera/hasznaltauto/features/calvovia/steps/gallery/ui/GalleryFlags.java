/*
 * Static switch whose isEnabled method returns true on every call, reading no state.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui;

public abstract class GalleryFlags {

    public static boolean isEnabled() {
        return true;
    }
}
