/*
 * Provider for the object returned by PerfComponent.getConfigResolver. get delegates to the static
 * provideConfigResolver, which calls the component's getter on every call, caches nothing, and
 * passes the value through NullChecks.checkNotNull with a message forbidding null.
 */
package torvilin;

import inject.InstanceProvider;
import inject.NullChecks;

public final class ConfigResolverFactory implements InstanceProvider {
  private final PerfComponent component;

  public ConfigResolverFactory(PerfComponent module) {
    component = module;
  }

  public static ConfigResolverFactory create(PerfComponent module) {
    return new ConfigResolverFactory(module);
  }

  public static com.google.firebase.perf.config.a_2 provideConfigResolver(PerfComponent module) {
    return (com.google.firebase.perf.config.a_2) NullChecks.checkNotNull(module.getConfigResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.google.firebase.perf.config.a_2 get() {
    return provideConfigResolver(component);
  }
}
