package model.loader;

import options.Options;
import mediastore.MediaStoreFetcher;
import mediastore.MediaStoreUtil;
import models.ModelLoader;
import models.ModelLoaderFactory;
import models.MultiModelLoaderFactory;
import fetcher.ContentUriFetcher;

import android.content.Context;
import android.net.Uri;

/**
 * Builds load data for media store {@link android.net.Uri}s when the requested size is a
 * thumbnail size.
 */
public class ContextUriLoader implements ModelLoader {
    private final Context appContext;

    public ContextUriLoader(Context context) {
        // Only the application context is kept, not the context passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object uri) {
        // Models passed here must be Uri instances, or the cast throws ClassCastException.
        return acceptsUri((Uri) uri);
    }

    /**
     * Factory for {@link ContextUriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContextUriLoader(context);
        }
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadDataForUri((Uri) model, width, height, options);
    }

    public LoadData buildLoadDataForUri(Uri uri, int width, int height, Options options) {
        // Load data is built only for thumbnail sizes; for any other size null is returned, so
        // callers must handle no load data.
        boolean isThumbnail = MediaStoreUtil.isThumbnailSize(width, height);
        // The key is a ContentUriFetcher for the uri, and the data comes from an image fetcher.
        return isThumbnail ? new LoadData(new ContentUriFetcher(uri), MediaStoreFetcher.buildImageFetcher(
                appContext, uri)) : null;
    }

    /**
     * Returns true if this ModelLoader will accept the given URI as valid input.
     *
     * <p> The default implementation uses MediaStoreUtil's isMediaStoreUri. Subclasses can override
     * this method to provide more specific checks. </p>
     *
     * @see #handles(Object)
     */
    public boolean acceptsUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }
}
