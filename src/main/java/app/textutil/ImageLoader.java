/*
 * A static pass-through: loadImage hands the view and address to ImageBindingAdapters untouched,
 * so any change to loading happens there.
 */
package app.textutil;

import android.widget.ImageView;

import imageloading.ImageBindingAdapters;

/**
 * The name the trader screens load images (logo, contact photos) under; the loading itself is
 * ImageBindingAdapters'.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String url) {
        ImageBindingAdapters.loadImage(view, url);
    }
}
