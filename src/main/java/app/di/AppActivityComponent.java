package app.di;

import com.oblera.hasznaltauto.features.adview.view.AdViewActivityInjector;
import com.oblera.hasznaltauto.features.registration.view.RegistrationActivityInjector;

import app.login.di.LoginActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import di.FavouriteActivityComponent;
import injection.AdInsertionActivityInjector;
import onboardinginjection.OnboardingActivityInjector;
import profileinjection.ProfileActivityInjector;
import savedsearchlist.SavedSearchListActivityInjector;
import savesearch.SaveSearchActivityInjector;
import searchinjection.SearchActivityInjector;
import settingsinjection.SettingsActivityInjector;

/**
 * The activity scope of AppComponent2 with the injectors that the activities' Hilt bases cast to.
 */
public abstract class AppActivityComponent implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        AdInsertionActivityInjector, AdViewActivityInjector, FavouriteActivityComponent, LoginActivityInjector,
        OnboardingActivityInjector, ProfileActivityInjector, RegistrationActivityInjector, SaveSearchActivityInjector,
        SavedSearchListActivityInjector, SearchActivityInjector, SettingsActivityInjector {
}
