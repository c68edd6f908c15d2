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

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

/**
 * Builds load data for media store video {@link android.net.Uri}s when the requested size is a
 * thumbnail size and no target frame is set in the options.
 */
public class ThumbnailUriLoader implements ModelLoader {
    private final Context appContext;

    public ThumbnailUriLoader(Context context) {
        // Only the application context is kept, not the context passed in.
        this.appContext = context.getApplicationContext();
    }

    private boolean isUnsetFrameTime(Options options) {
        Long videoFrameTimeUs = (Long) options.get(VideoDecoder.TARGET_FRAME);
        // Only an explicit -1 counts as unset. A missing option returns false, so no load data is
        // built.
        return videoFrameTimeUs != null && videoFrameTimeUs == -1;
    }

    @Override
    public boolean handles(Object uri) {
        return acceptsUri((Uri) uri);
    }

    /**
     * Factory for {@link ThumbnailUriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ThumbnailUriLoader(context);
        }
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadDataForUri((Uri) model, width, height, options);
    }

    public LoadData buildLoadDataForUri(Uri uri, int width, int height, Options options) {
        boolean isThumbnail = MediaStoreUtil.isThumbnailSize(width, height);
        // Both must hold: a thumbnail size and a frame time of exactly -1. Otherwise null is
        // returned.
        boolean isMediaStore =
                isThumbnail
                        && isUnsetFrameTime(options);

        return isMediaStore
                ? new LoadData(new ContentUriFetcher(uri),
                MediaStoreFetcher.buildVideoFetcher(appContext, uri)) : null;
    }

    /**
     * Returns true if this ModelLoader will accept the given URI as valid input.
     *
     * <p> The default implementation uses MediaStoreUtil's isMediaStoreVideoUri. Subclasses can
     * override this method to provide more specific checks. </p>
     *
     * @see #handles(Object)
     */
    public boolean acceptsUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }
}
