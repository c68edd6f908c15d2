/*
 * Declares the single call that fills the settings activity's injected fields.
 */
package settingsinjection;

import com.oblera.hasznaltauto.features.settings.SettingsActivity;

/** Entry point the DI component implements; SettingsActivityBase calls it once per activity. */
public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity activity);
}
