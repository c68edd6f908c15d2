package model.loader;

import options.Option;
import options.Options;
import models.GlideUrl;
import models.ModelCache;
import models.ModelLoader;
import models.ModelLoaderFactory;
import models.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.HttpUrlFetcher;

/**
 * Builds load data that fetches a {@link GlideUrl} over HTTP.
 */
public class HttpUrlLoader implements ModelLoader {
    /**
     * Option holding the timeout that is passed to the fetcher; defaults to 2500.
     */
    public static final Option TIMEOUT =
            Option.of("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final ModelCache modelCache;

    public HttpUrlLoader(ModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(Object url) {
        // Models passed here must be GlideUrl instances, or the cast throws ClassCastException.
        return acceptsGlideUrl((GlideUrl) url);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height,
                                  Options options) {
        return buildLoadDataForGlideUrl((GlideUrl) model, width, height, options);
    }

    public LoadData buildLoadDataForGlideUrl(GlideUrl model, int width, int height,
                                             Options options) {
        // Reuse an equal url from the cache if there is one, otherwise cache this one.
        GlideUrl url = model;
        if (modelCache != null) {
            // The cache key uses width and height 0, so one url instance is shared across all
            // requested sizes.
            url = (GlideUrl) modelCache.get(model, 0, 0);
            // On a miss the given model is stored, so later equal urls resolve to this same
            // instance.
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }

        int timeout = (Integer) options.get(TIMEOUT);
        // The cached instance, not necessarily the given model, is both the key and the url the
        // fetcher requests.
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }

    /**
     * Returns true if this ModelLoader will accept the given URL as valid input.
     *
     * <p> The default implementation simply returns true. Subclasses can override this method to
     * provide more specific checks. </p>
     *
     * @see #handles(Object)
     */
    public boolean acceptsGlideUrl(@SuppressWarnings({"unused", "SameReturnValue"})
                                           GlideUrl url) {
        return true;
    }

    /**
     * Factory whose loaders all share one model cache.
     */
    public static class Factory implements ModelLoaderFactory {
        /**
         * One cache per factory, shared by every loader this factory builds.
         */
        private final ModelCache cache = new ModelCache(500L);

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(cache);
        }
    }
}
