/*
 * Provider for the primary ResourceProvider held by a PerfComponent. get delegates to the static
 * providePrimaryProvider, which reads the component on every call and passes the value through
 * NullChecks.checkNotNull with a message forbidding null.
 */
package torvilin;

import inject.InstanceProvider;
import inject.NullChecks;
import providers.ResourceProvider;

public final class PrimaryProviderFactory implements InstanceProvider {
  private final PerfComponent component;

  public PrimaryProviderFactory(PerfComponent module) {
    component = module;
  }

  public static PrimaryProviderFactory create(PerfComponent module) {
    return new PrimaryProviderFactory(module);
  }

  public static ResourceProvider providePrimaryProvider(PerfComponent module) {
    return (ResourceProvider) NullChecks.checkNotNull(module.getPrimaryProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResourceProvider get() {
    return providePrimaryProvider(component);
  }
}
