package app.di;

import com.oblera.hasznaltauto.application.MainActivity;

/**
 * MainActivity's injector (Hilt's MainActivity_GeneratedInjector): InjectedActivity casts the
 * activity component to it; AppComponent2's activity component implements it.
 */
public interface ActivityComponent {

    void inject(MainActivity activity);
}
