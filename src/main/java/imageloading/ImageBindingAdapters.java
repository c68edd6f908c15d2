/*
 * Static loaders that send every URL through one method, so the empty-URL and placeholder rules
 * live in one place.
 */
package imageloading;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Binding adapters that load an image URL into an ImageView with Glide. An empty or missing URL
 * shows the placeholder (or clears the view).
 */
public final class ImageBindingAdapters {

    private ImageBindingAdapters() {
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, Drawable placeholder) {
        if (url == null || url.isEmpty()) {
            // Clearing first cancels any pending load, so an earlier URL can't later replace the
            // placeholder in a reused view.
            Glide.with(view).clear(view);
            view.setImageDrawable(placeholder);
            return;
        }
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        loadImageWithPlaceholder(view, url, null);
    }
}
