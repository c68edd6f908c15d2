/*
 * Provider for the secondary ResourceProvider held by a PerfComponent. get delegates to the static
 * provideSecondaryProvider, which reads the component on every call without caching and passes the
 * value through NullChecks.checkNotNull with a message forbidding null.
 */
package torvilin;

import inject.InstanceProvider;
import inject.NullChecks;
import providers.ResourceProvider;

public final class SecondaryProviderFactory implements InstanceProvider {
  private final PerfComponent component;

  public SecondaryProviderFactory(PerfComponent module) {
    component = module;
  }

  public static SecondaryProviderFactory create(PerfComponent module) {
    return new SecondaryProviderFactory(module);
  }

  public static ResourceProvider provideSecondaryProvider(PerfComponent module) {
    return (ResourceProvider) NullChecks.checkNotNull(module.getSecondaryProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResourceProvider get() {
    return provideSecondaryProvider(component);
  }
}
