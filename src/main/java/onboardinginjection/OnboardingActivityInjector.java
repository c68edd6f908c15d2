/*
 * Lets the DI graph fill the onboarding activity's injected fields in one call.
 */
package onboardinginjection;

import com.oblera.hasznaltauto.features.onboarding.ui.OnboardingActivity;

/** Entry point the DI component implements; HiltOnboardingActivity calls it once per activity. */
public interface OnboardingActivityInjector {
    void injectOnboardingActivity(OnboardingActivity activity);
}
