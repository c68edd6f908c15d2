package model.loader;

import options.Options;
import models.GlideUrl;
import models.ModelLoader;
import models.ModelLoaderFactory;
import models.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * A {@link ModelLoader} for translating {@link java.net.URL} models into
 * {@link java.io.InputStream} data.
 */
public class UrlLoader implements ModelLoader {
  private final ModelLoader streamLoader;

  public UrlLoader(ModelLoader concreteLoader) {
    this.streamLoader = concreteLoader;
  }

  @Override
  public boolean handles(Object url) {
    return acceptsUrl((URL) url);
  }

  public static class Factory implements ModelLoaderFactory {

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      // Delegates to whatever loader the multi factory supplies for GlideUrl to InputStream.
      return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }
  }

  @Override
  public LoadData buildLoadData(Object url, int width, int height, Options options) {
    return buildLoadDataForUrl((URL) url, width, height, options);
  }

  public LoadData buildLoadDataForUrl(URL url, int width, int height, Options options) {
    // Each call wraps the url in a new GlideUrl. Size and options pass through unchanged, and the
    // delegate's result, null included, is returned as is.
    return streamLoader.buildLoadData(new GlideUrl(url), width, height, options);
  }

  /**
   * Returns true if this ModelLoader will accept the given URL as valid input.
   *
   * <p> The default implementation simply returns true. Subclasses can override this method to
   * provide more specific checks. </p>
   *
   * @see #handles(Object)
   */
  public boolean acceptsUrl(@SuppressWarnings("unused") URL url) {
    return true;
  }
}
