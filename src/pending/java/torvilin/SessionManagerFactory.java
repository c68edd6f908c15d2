/*
 * Provider for the SessionManager exposed by a PerfComponent. get delegates to the static
 * provideSessionManager, which asks the component on every call, and so reaches
 * SessionManager.getInstance each time, and passes the result through NullChecks.checkNotNull.
 */
package torvilin;

import com.google.firebase.perf.session.SessionManager;

import inject.InstanceProvider;
import inject.NullChecks;

public final class SessionManagerFactory implements InstanceProvider {
  private final PerfComponent component;

  public SessionManagerFactory(PerfComponent module) {
    component = module;
  }

  public static SessionManagerFactory create(PerfComponent module) {
    return new SessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(PerfComponent module) {
    return (SessionManager) NullChecks.checkNotNull(module.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(component);
  }
}
