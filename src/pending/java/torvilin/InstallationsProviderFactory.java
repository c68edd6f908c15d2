/*
 * Provider for the InstallationsHandle held by a PerfComponent. get delegates to the static
 * provideInstallationsProvider, which reads the component on every call without caching and passes
 * the value through NullChecks.checkNotNull with a message forbidding null.
 */
package torvilin;

import inject.InstanceProvider;
import inject.NullChecks;
import installations.InstallationsHandle;

public final class InstallationsProviderFactory implements InstanceProvider {
  private final PerfComponent component;

  public InstallationsProviderFactory(PerfComponent module) {
    component = module;
  }

  public static InstallationsProviderFactory create(PerfComponent module) {
    return new InstallationsProviderFactory(module);
  }

  public static InstallationsHandle provideInstallationsProvider(PerfComponent module) {
    return (InstallationsHandle) NullChecks.checkNotNull(module.getInstallationsProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InstallationsHandle get() {
    return provideInstallationsProvider(component);
  }
}
