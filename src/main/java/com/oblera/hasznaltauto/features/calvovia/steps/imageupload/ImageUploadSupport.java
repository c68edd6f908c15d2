/*
 * Reports image upload support; isSupported unconditionally returns true here.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.imageupload;

public abstract class ImageUploadSupport {
    public static boolean isSupported() {
        return true;
    }
}
