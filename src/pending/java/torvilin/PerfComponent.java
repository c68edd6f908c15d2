/*
 * Holds the values that the factories in this package hand out. The four constructor arguments are
 * stored as given, with no null checks. The config resolver, RemoteConfigManager and
 * SessionManager are instead fetched from static accessors on each call. The getters are
 * package-private, so only code in this package can read them, and each factory here wraps exactly
 * one getter in a null check.
 */
package torvilin;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import installations.InstallationsHandle;
import providers.ResourceProvider;

public class PerfComponent {
  private final com.google.firebase.f_2 firebaseApp;
  private final InstallationsHandle installationsProvider;
  private final ResourceProvider primaryProvider;
  private final ResourceProvider secondaryProvider;

  public PerfComponent(com.google.firebase.f_2 firebaseApp, InstallationsHandle installations, ResourceProvider primary, ResourceProvider secondary) {
    this.firebaseApp = firebaseApp;
    installationsProvider = installations;
    primaryProvider = primary;
    secondaryProvider = secondary;
  }

  com.google.firebase.perf.config.a_2 getConfigResolver() {
    return com.google.firebase.perf.config.a_2.g();
  }

  com.google.firebase.f_2 getFirebaseApp() {
    return firebaseApp;
  }

  InstallationsHandle getInstallationsProvider() {
    return installationsProvider;
  }

  ResourceProvider getPrimaryProvider() {
    return primaryProvider;
  }

  RemoteConfigManager getRemoteConfigManager() {
    return RemoteConfigManager.getInstance();
  }

  SessionManager getSessionManager() {
    return SessionManager.getInstance();
  }

  ResourceProvider getSecondaryProvider() {
    return secondaryProvider;
  }
}
