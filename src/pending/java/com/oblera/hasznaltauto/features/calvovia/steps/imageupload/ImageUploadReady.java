package com.oblera.hasznaltauto.features.calvovia.steps.imageupload;

/**
 * Shared singleton; the private constructor keeps it the only instance.
 */
public final class ImageUploadReady extends UploadState {
    public static final ImageUploadReady INSTANCE = new ImageUploadReady();

    private ImageUploadReady() {
        super(null);
    }
}
