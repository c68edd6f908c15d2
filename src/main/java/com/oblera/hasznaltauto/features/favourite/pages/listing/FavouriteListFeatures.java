/*
 * Feature switch whose isEnabled always returns a constant true.
 */
package com.oblera.hasznaltauto.features.favourite.pages.listing;

public abstract class FavouriteListFeatures {

    public static boolean isEnabled() {
        return true;
    }
}
