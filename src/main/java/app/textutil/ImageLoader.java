package app.textutil;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into a view (trader logo and contact photos), with Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
