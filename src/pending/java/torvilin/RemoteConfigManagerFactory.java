/*
 * Provider for the RemoteConfigManager exposed by a PerfComponent. get delegates to the static
 * provideRemoteConfigManager, which asks the component on every call, and so reaches
 * RemoteConfigManager.getInstance each time, and passes the result through
 * NullChecks.checkNotNull.
 */
package torvilin;

import com.google.firebase.perf.config.RemoteConfigManager;

import inject.InstanceProvider;
import inject.NullChecks;

public final class RemoteConfigManagerFactory implements InstanceProvider {
  private final PerfComponent component;

  public RemoteConfigManagerFactory(PerfComponent module) {
    component = module;
  }

  public static RemoteConfigManagerFactory create(PerfComponent module) {
    return new RemoteConfigManagerFactory(module);
  }

  public static RemoteConfigManager provideRemoteConfigManager(PerfComponent module) {
    return (RemoteConfigManager) NullChecks.checkNotNull(module.getRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(component);
  }
}
