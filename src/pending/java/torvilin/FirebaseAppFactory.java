/*
 * Provider for the value returned by PerfComponent.getFirebaseApp. get delegates to the static
 * provideFirebaseApp, which reads the component on every call and passes the value through
 * NullChecks.checkNotNull with a message forbidding null.
 */
package torvilin;

import inject.InstanceProvider;
import inject.NullChecks;

public final class FirebaseAppFactory implements InstanceProvider {
  private final PerfComponent component;

  public FirebaseAppFactory(PerfComponent module) {
    component = module;
  }

  public static FirebaseAppFactory create(PerfComponent module) {
    return new FirebaseAppFactory(module);
  }

  public static com.google.firebase.f_2 provideFirebaseApp(PerfComponent module) {
    return (com.google.firebase.f_2) NullChecks.checkNotNull(module.getFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.google.firebase.f_2 get() {
    return provideFirebaseApp(component);
  }
}
