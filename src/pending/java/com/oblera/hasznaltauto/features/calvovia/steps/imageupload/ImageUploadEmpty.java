package com.oblera.hasznaltauto.features.calvovia.steps.imageupload;

/**
 * Shared singleton; the private constructor keeps it the only instance, so identity comparison
 * works.
 */
public final class ImageUploadEmpty extends UploadState {
    public static final ImageUploadEmpty INSTANCE = new ImageUploadEmpty();

    private ImageUploadEmpty() {
        super(null);
    }
}
