/*
 * Declares the injection method that injectOnce calls on the fragment's component.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.imageupload;

public interface ImageUploadFragmentComponent {
    void injectImageUploadFragment(ImageUploadFragment imageUploadFragment);
}
