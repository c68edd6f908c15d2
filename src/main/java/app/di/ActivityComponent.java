/*
 * Declares field injection of MainActivity: the activity component fills that activity's injected
 * fields.
 */
package app.di;

import com.oblera.hasznaltauto.application.MainActivity;

/**
 * What InjectedActivity (MainActivity's Hilt base) calls on the activity component.
 */
public interface ActivityComponent {

    void inject(MainActivity activity);
}
