/*
 * The DI graph's members-injection method for the profile screen.
 */
package profileinjection;

import com.oblera.hasznaltauto.features.profile.ui.ProfileActivity;

/** Entry point the DI component implements; HiltProfileActivity calls it once per activity. */
public interface ProfileActivityInjector {
    void injectProfileActivity(ProfileActivity activity);
}
