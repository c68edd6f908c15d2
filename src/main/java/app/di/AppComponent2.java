package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.W_2;

import com.google.gson.Gson;
import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.application.MainActivity;
import com.oblera.hasznaltauto.features.calvovia.CalvoViaActivity;
import com.oblera.hasznaltauto.features.calvovia.steps.check.CheckFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.fullscreen.DeletePhotoDialogFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryDeleteFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryEditFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.ParamListFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.DatePickerFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.NumberInputFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.TextInputFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.VinInputFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.ListInputFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone.PhoneInputFragment;
import com.oblera.hasznaltauto.features.adlist.view.AdListFragment;
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity;
import com.oblera.hasznaltauto.features.adview.view.AdViewFragment;
import com.oblera.hasznaltauto.features.adview.view.AdViewModelKey;
import com.oblera.hasznaltauto.features.adview.view.FullscreenGalleryFragment;
import com.oblera.hasznaltauto.features.adview.view.FullscreenGalleryFragmentInjector;
import com.oblera.hasznaltauto.features.adview.view.S_2;
import com.oblera.hasznaltauto.features.comparison.view.ComparisonFragment;
import com.oblera.hasznaltauto.features.favourite.FavouriteListActivity;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragment;
import com.oblera.hasznaltauto.features.favourite.pages.selection.SelectionFragment;
import com.oblera.hasznaltauto.features.login.view.LoginActivity;
import com.oblera.hasznaltauto.features.login.view.LoginFragment;
import com.oblera.hasznaltauto.features.messaging.MessagingService;
import com.oblera.hasznaltauto.features.myad.view.MyAdsFragment;
import com.oblera.hasznaltauto.features.onboarding.ui.OnboardingActivity;
import com.oblera.hasznaltauto.features.onboarding.ui.pages.OnboardingFragment;
import com.oblera.hasznaltauto.features.onboarding.ui.pages.PermissionDeniedFragment;
import com.oblera.hasznaltauto.features.profile.ui.ProfileActivity;
import com.oblera.hasznaltauto.features.profile.ui.pages.delete.DeleteFragment;
import com.oblera.hasznaltauto.features.profile.ui.pages.delete.success.DeleteAccountSuccessFragment;
import com.oblera.hasznaltauto.features.profile.ui.pages.email.EmailEditFragment;
import com.oblera.hasznaltauto.features.profile.ui.pages.password.PasswordResetFragment;
import com.oblera.hasznaltauto.features.profile.ui.pages.profile.ProfileFragment;
import com.oblera.hasznaltauto.features.registration.view.RegistrationActivity;
import com.oblera.hasznaltauto.features.registration.view.RegistrationFragment;
import com.oblera.hasznaltauto.features.registration.view.SuccessFragment;
import com.oblera.hasznaltauto.features.reporting.ui.ReportingFragment;
import com.oblera.hasznaltauto.features.reporting.ui.ReportingSuccessFragment;
import com.oblera.hasznaltauto.features.savedsearchlist.ui.SavedSearchListActivity;
import com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit.SavedSearchEditFragment;
import com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing.SavedSearchListFragment;
import com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.name.NameEditFragment;
import com.oblera.hasznaltauto.features.savesearch.ui.SaveSearchActivity;
import com.oblera.hasznaltauto.features.savesearch.ui.pages.SaveSearchFragment;
import com.oblera.hasznaltauto.features.savesearch.ui.pages.SaveSearchSuccessFragment;
import com.oblera.hasznaltauto.features.search.view.SearchActivity;
import com.oblera.hasznaltauto.features.settings.SettingsActivity;
import com.oblera.hasznaltauto.features.settings.SettingsFragment;
import com.oblera.hasznaltauto.features.smspriority.view.PriorityAdListFragment;
import com.oblera.hasznaltauto.features.themeswitcher.ui.ThemeSwitcherBottomSheetFragment;
import com.oblera.hasznaltauto.features.trader.detail.view.TradersAdListFragment;
import com.oblera.hasznaltauto.manager.ConfigManager;
import com.oblera.hasznaltauto.manager.account.GenericAccountService;

import java.util.Map;
import java.util.Set;

/**
 * Hand-written dependency graph with five nested scopes: singleton, service, activity-retained,
 * activity with its fragments, and view model. Each inner component holds references to its outer
 * components and reads their providers through static access methods, so outer objects are shared
 * and inner ones are built per scope.
 */
public abstract class AppComponent2 {
    /**
     * Starts a new graph. Every call and every build yields an independent set of singletons, so
     * the application should build it once and keep the result.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects modules before building. Only the context module must be supplied; the other three
     * fall back to no-argument instances in build().
     */
    public static final class Builder {
        private AppModule appModule;
        private com.oblera.hasznaltauto.network.NetworkModule networkModule;
        private prefs.ViewModule viewModule;
        private appcontext.ContextModule contextModule;

        /**
         * Rejects null at once through Checks.notNull, so a missing context shows up here instead
         * of at the first lookup. Calling it twice keeps the last module.
         */
        public Builder contextModule(appcontext.ContextModule module) {
            contextModule = (appcontext.ContextModule) inject.Checks.notNull(module);
            return this;
        }

        /**
         * The defaults are filled in before the required check. A builder used without
         * contextModule still fails, but only after creating the three default modules.
         */
        public AppSingletonComponent build() {
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (networkModule == null) {
                networkModule = new com.oblera.hasznaltauto.network.NetworkModule();
            }
            if (viewModule == null) {
                viewModule = new prefs.ViewModule();
            }
            // The context module has no default because the context provider at index 7 and the
            // photo helpers in the view model scope both read it.
            inject.Checks.required(contextModule, appcontext.ContextModule.class);
            return new SingletonComponentImpl(appModule, networkModule, viewModule, contextModule);
        }

        private Builder() {}
    }

    /**
     * Root scope. Each field ending in Provider is memoized in initialize(), so its object is
     * created on the first get() and reused for the life of this component. The private factory
     * methods such as adHistory() are not memoized and return a new object on every call.
     */
    private static final class SingletonComponentImpl extends AppSingletonComponent {
        /**
         * These fields are assigned in initialize(), not the constructor, so they stay null until
         * construction finishes. Nothing may call get() on them before then.
         */
        private inject.ObjectProvider themeControllerProvider;
        private inject.ObjectProvider deviceInfoProvider;
        private inject.ObjectProvider savedSearchRepositoryProvider;
        private inject.ObjectProvider loggingInterceptorProvider;
        private inject.ObjectProvider httpClientProvider;
        private inject.ObjectProvider gsonProvider;
        private inject.ObjectProvider converterFactoryProvider;
        private inject.ObjectProvider restAdapterProvider;
        private inject.ObjectProvider primaryApiProvider;
        private inject.ObjectProvider contextProvider;
        private inject.ObjectProvider sessionProvider;
        private inject.ObjectProvider schedulersProvider;
        private inject.ObjectProvider trackerProvider;
        private inject.ObjectProvider searchTrackerProvider;
        private inject.ObjectProvider secondaryApiProvider;
        private inject.ObjectProvider primaryPreferencesProvider;
        private inject.ObjectProvider secondaryPreferencesProvider;
        private inject.ObjectProvider eventManagerProvider;
        private inject.ObjectProvider networkStateManagerProvider;
        private inject.ObjectProvider adRepositoryProvider;
        /**
         * Holds the raw, unmemoized provider for index 17. A get() on it builds a fresh
         * UserRepositoryImpl every time. userRepositoryProvider wraps the same instance and is the
         * one used everywhere else, which keeps the repository single.
         */
        private inject.ObjectProvider userRepositoryImplProvider;
        private inject.ObjectProvider userRepositoryProvider;
        private inject.ObjectProvider filterManagerProvider;
        private inject.ObjectProvider settingsManagerProvider;
        /**
         * Self reference handed to nested providers and builders so they can reach this
         * component's fields through the static access methods.
         */
        private final SingletonComponentImpl singletonComponent = this;
        private final com.oblera.hasznaltauto.network.NetworkModule networkModule;
        private final AppModule appModule;
        private final appcontext.ContextModule contextModule;
        private final prefs.ViewModule viewModule;

        /**
         * Static access methods like this one let the nested provider classes read private state
         * without holding their own copies. They return the provider itself, not its value, so
         * memoization stays in one place.
         */
        static inject.ObjectProvider accessThemeControllerProvider(SingletonComponentImpl component) {
            return component.themeControllerProvider;
        }

        /**
         * Built anew on each call and not cached. The search repository it receives is also new
         * per call, while the session manager is the shared singleton.
         */
        private push.PushTokenHandler pushTokenHandler() {
            return new push.PushTokenHandler(searchRepository(), (session.SessionManager) sessionProvider.get(),
                    AppModulePushConfigFactory.provide(appModule));
        }

        static com.oblera.hasznaltauto.network.NetworkModule accessNetworkModule(SingletonComponentImpl component) {
            return component.networkModule;
        }

        /**
         * New on every call. It shares the singleton ad repository, so all AdHistory instances see
         * the same data source.
         */
        private adusecase.AdHistory adHistory() {
            return new adusecase.AdHistory((adrepo.AdRepository) adRepositoryProvider.get());
        }

        static inject.ObjectProvider accessPrimaryApiProvider(SingletonComponentImpl component) {
            return component.primaryApiProvider;
        }

        /**
         * A new presenter per call wrapped around the singleton settings manager. Each settings
         * fragment injected gets its own presenter.
         */
        private com.oblera.hasznaltauto.features.settings.SettingsPresenter settingsPresenter() {
            return new com.oblera.hasznaltauto.features.settings.SettingsPresenter((com.oblera.hasznaltauto.manager.SettingsManager) settingsManagerProvider.get());
        }

        static inject.ObjectProvider accessDeviceInfoProvider(SingletonComponentImpl component) {
            return component.deviceInfoProvider;
        }

        /**
         * Unscoped. Combines the singleton user repository and event manager, so both are already
         * created once this returns.
         */
        private adusecase.AdContactAction adContactAction() {
            return new adusecase.AdContactAction((user.UserRepository) userRepositoryProvider.get(), (com.oblera.hasznaltauto.manager.EventManager) eventManagerProvider.get());
        }

        static inject.ObjectProvider accessConverterFactoryProvider(SingletonComponentImpl component) {
            return component.converterFactoryProvider;
        }

        /**
         * Unscoped use case over the shared user repository.
         */
        private adusecase.AdUserCheck adUserCheck() {
            return new adusecase.AdUserCheck((user.UserRepository) userRepositoryProvider.get());
        }

        static inject.ObjectProvider accessSchedulersProvider(SingletonComponentImpl component) {
            return component.schedulersProvider;
        }

        /**
         * Not memoized. Every caller, including each loader in the view model scope, receives its
         * own SearchRepository, but they all wrap the same primary API, schedulers and search
         * tracker.
         */
        private search.SearchRepository searchRepository() {
            return new search.SearchRepository((api.PrimaryApi) primaryApiProvider.get(), (threading.AppSchedulers) schedulersProvider.get(), (searchtracking.SearchTracker) searchTrackerProvider.get());
        }

        static inject.ObjectProvider accessGsonProvider(SingletonComponentImpl component) {
            return component.gsonProvider;
        }

        static inject.ObjectProvider accessSecondaryApiProvider(SingletonComponentImpl component) {
            return component.secondaryApiProvider;
        }

        static inject.ObjectProvider accessLoggingInterceptorProvider(SingletonComponentImpl component) {
            return component.loggingInterceptorProvider;
        }

        static inject.ObjectProvider accessHttpClientProvider(SingletonComponentImpl component) {
            return component.httpClientProvider;
        }

        static inject.ObjectProvider accessRestAdapterProvider(SingletonComponentImpl component) {
            return component.restAdapterProvider;
        }

        static inject.ObjectProvider accessSessionProvider(SingletonComponentImpl component) {
            return component.sessionProvider;
        }

        static inject.ObjectProvider accessContextProvider(SingletonComponentImpl component) {
            return component.contextProvider;
        }

        static inject.ObjectProvider accessSavedSearchRepositoryProvider(SingletonComponentImpl component) {
            return component.savedSearchRepositoryProvider;
        }

        static inject.ObjectProvider accessSettingsManagerProvider(SingletonComponentImpl component) {
            return component.settingsManagerProvider;
        }

        static prefs.ViewModule accessViewModule(SingletonComponentImpl component) {
            return component.viewModule;
        }

        /**
         * The access methods below return freshly built, unscoped objects rather than providers.
         * Each call from a nested provider creates a new instance.
         */
        static adusecase.AdLookup accessAdLookup(SingletonComponentImpl component) {
            return component.adLookup();
        }

        static admapping.AdMapper accessAdMapper(SingletonComponentImpl component) {
            return component.adMapper();
        }

        static adformat.AdFormatter accessAdFormatter(SingletonComponentImpl component) {
            return component.adFormatter();
        }

        static push.NotificationHandler accessNotificationHandler(SingletonComponentImpl component) {
            return component.notificationHandler();
        }

        /**
         * Used by provider 19 so that a SettingsManager created by its factory gets its context
         * injected before anyone receives it.
         */
        static com.oblera.hasznaltauto.manager.SettingsManager accessSettingsManagerInjection(SingletonComponentImpl component, com.oblera.hasznaltauto.manager.SettingsManager manager) {
            return component.injectSettingsManagerMembers(manager);
        }

        static push.PushTokenHandler accessPushTokenHandler(SingletonComponentImpl component) {
            return component.pushTokenHandler();
        }

        static adusecase.AdHistory accessAdHistory(SingletonComponentImpl component) {
            return component.adHistory();
        }

        static adusecase.AdContactAction accessAdContactAction(SingletonComponentImpl component) {
            return component.adContactAction();
        }

        static search.SearchRepository accessSearchRepository(SingletonComponentImpl component) {
            return component.searchRepository();
        }

        /**
         * New per call over the singleton ad repository.
         */
        private adusecase.AdLookup adLookup() {
            return new adusecase.AdLookup((adrepo.AdRepository) adRepositoryProvider.get());
        }

        /**
         * New per call, built on a cache that is itself new per call. Both read the shared
         * secondary preferences.
         */
        private configstore.ConfigCacheReader configCacheReader() {
            return new configstore.ConfigCacheReader(configCache());
        }

        /**
         * Stateless to the extent shown: a new mapper and a new field mapper per call, with no
         * shared dependency.
         */
        private admapping.AdMapper adMapper() {
            return new admapping.AdMapper(new admapping.AdFieldMapper());
        }

        /**
         * Reads through a new store on the primary preferences. Together with configCacheReader,
         * ConfigManager ends up with one object over each of the two preference files.
         */
        private configstore.ConfigLoader configLoader() {
            return new configstore.ConfigLoader(configStore(), new configstore.ConfigParser());
        }

        /**
         * Uses the application context from provider 7, so the builder never holds an activity.
         */
        private push.NotificationBuilder notificationBuilder() {
            return new push.NotificationBuilder((Context) contextProvider.get());
        }

        /**
         * New formatter and value formatter per call, with no shared state.
         */
        private adformat.AdFormatter adFormatter() {
            return new adformat.AdFormatter(new adformat.AdValueFormatter());
        }

        /**
         * A new handler and a new builder per call. Only the session manager is shared.
         */
        private push.NotificationHandler notificationHandler() {
            return new push.NotificationHandler((session.SessionManager) sessionProvider.get(), notificationBuilder());
        }

        /**
         * Order of assignment here does not matter for correctness. Each provider looks up its
         * dependencies through the access methods only when get() runs, and by then every field is
         * set. The ids are the case numbers in SingletonProvider.get(), not positions in this
         * list, so changing an id means changing both places.
         */
        private void initialize(AppModule appModuleParam, com.oblera.hasznaltauto.network.NetworkModule networkModuleParam, prefs.ViewModule viewModuleParam, appcontext.ContextModule contextModuleParam) {
            // Every Memoizer.of wrap turns its provider into a per-component singleton. Dropping a
            // wrap would silently create a new instance for each request, for example a second
            // HTTP client or a second session manager.
            loggingInterceptorProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 3));
            httpClientProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 2));
            gsonProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 5));
            converterFactoryProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 4));
            restAdapterProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 1));
            // The first get() on this provider builds the whole network chain once: primary API
            // (0) needs rest adapter (1), which needs HTTP client (2) and converter factory (4).
            // Those in turn need logging interceptor (3) and Gson (5), so up to six objects are
            // created in one call.
            primaryApiProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 0));
            contextProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 7));
            sessionProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 6));
            schedulersProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 8));
            trackerProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 10));
            searchTrackerProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 9));
            secondaryApiProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 11));
            primaryPreferencesProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 12));
            secondaryPreferencesProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 13));
            eventManagerProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 14));
            networkStateManagerProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 15));
            adRepositoryProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 16));
            // The assignment inside the argument stores the unwrapped provider in
            // userRepositoryImplProvider while userRepositoryProvider gets the memoized wrapper
            // around that same object.
            userRepositoryProvider = inject.Memoizer.of(userRepositoryImplProvider = new SingletonProvider(singletonComponent, 17));
            filterManagerProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 18));
            settingsManagerProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 19));
            themeControllerProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 20));
            deviceInfoProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 21));
            savedSearchRepositoryProvider = inject.Memoizer.of(new SingletonProvider(singletonComponent, 22));
        }

        /**
         * Injects four singletons. The filter manager, tracker, event manager and settings manager
         * are shared with every other fragment that asks for them.
         */
        private AdListFragment injectAdListFragmentMembers(AdListFragment fragment) {
            com.oblera.hasznaltauto.features.adlist.view.AdListFragmentInjector.injectFilterManager(fragment,
                    (com.oblera.hasznaltauto.manager.FilterManager) filterManagerProvider.get());
            com.oblera.hasznaltauto.features.adlist.view.AdListFragmentInjector.injectTracker(fragment, (tracking.Tracker) trackerProvider.get());
            com.oblera.hasznaltauto.features.adlist.view.AdListFragmentInjector.injectEventManager(fragment,
                    (com.oblera.hasznaltauto.manager.EventManager) eventManagerProvider.get());
            com.oblera.hasznaltauto.features.adlist.view.AdListFragmentInjector.injectSettingsManager(fragment,
                    (com.oblera.hasznaltauto.manager.SettingsManager) settingsManagerProvider.get());
            return fragment;
        }

        /**
         * The job receives the application context from provider 7, not a service or activity
         * context, plus the shared API, session, event and network state objects.
         */
        private jobs.BackgroundJob injectBackgroundJobMembers(jobs.BackgroundJob job) {
            jobs.BackgroundJobInjector.injectContext(job, (Context) contextProvider.get());
            jobs.BackgroundJobInjector.injectSecondaryApi(job, (api.SecondaryApi) secondaryApiProvider.get());
            jobs.BackgroundJobInjector.injectSessionManager(job, (session.SessionManager) sessionProvider.get());
            jobs.BackgroundJobInjector.injectEventManager(job, (com.oblera.hasznaltauto.manager.EventManager) eventManagerProvider.get());
            jobs.BackgroundJobInjector.injectNetworkStateManager(job, (com.oblera.hasznaltauto.manager.NetworkStateManager) networkStateManagerProvider.get());
            return job;
        }

        /**
         * Only the primary API is injected. Requesting it here may trigger the whole network chain
         * if it has not been built yet.
         */
        private GenericAccountService.Authenticator injectAuthenticatorMembers(GenericAccountService.Authenticator authenticator) {
            com.oblera.hasznaltauto.manager.account.GenericAccountServiceInjector.injectPrimaryApi(authenticator, (api.PrimaryApi) primaryApiProvider.get());
            return authenticator;
        }

        /**
         * Base activities only receive the tracker. Subclasses with more members have their own
         * methods in ActivityComponentImpl.
         */
        private app.navigation.BaseActivity injectBaseActivityMembers(app.navigation.BaseActivity activity) {
            base.BaseActivityInjector.injectTracker(activity, (tracking.Tracker) trackerProvider.get());
            return activity;
        }

        /**
         * Sets the five members common to fragments extending BaseFragment. The ad details
         * fragment repeats these same five calls before its own.
         */
        private basefragment.BaseFragment injectBaseFragmentMembers(basefragment.BaseFragment fragment) {
            basefragment.BaseFragmentInjector.injectPrimaryApi(fragment, (api.PrimaryApi) primaryApiProvider.get());
            basefragment.BaseFragmentInjector.injectSecondaryApi(fragment, (api.SecondaryApi) secondaryApiProvider.get());
            basefragment.BaseFragmentInjector.injectSessionManager(fragment, (session.SessionManager) sessionProvider.get());
            basefragment.BaseFragmentInjector.injectEventManager(fragment, (com.oblera.hasznaltauto.manager.EventManager) eventManagerProvider.get());
            basefragment.BaseFragmentInjector.injectTracker(fragment, (tracking.Tracker) trackerProvider.get());
            return fragment;
        }

        /**
         * The loader and cache reader are created fresh for each manager injected, while the
         * secondary API is shared.
         */
        private ConfigManager injectConfigManagerMembers(ConfigManager manager) {
            com.oblera.hasznaltauto.manager.ConfigManagerInjector.injectSecondaryApi(manager, (api.SecondaryApi) secondaryApiProvider.get());
            com.oblera.hasznaltauto.manager.ConfigManagerInjector.injectConfigLoader(manager, configLoader());
            com.oblera.hasznaltauto.manager.ConfigManagerInjector.injectConfigCacheReader(manager, configCacheReader());
            return manager;
        }

        /**
         * The application object gets the same ThemeController that MainActivity and the settings
         * fragment receive. Because it is memoized, a theme change made through one is seen by
         * all.
         */
        private Hasznaltauto injectHasznaltautoMembers(Hasznaltauto hasznaltauto) {
            HasznaltautoInjector.injectThemeController(hasznaltauto, (appearance.ThemeController) themeControllerProvider.get());
            return hasznaltauto;
        }

        private MyAdsFragment injectMyAdsFragmentMembers(MyAdsFragment fragment) {
            com.oblera.hasznaltauto.features.myad.view.MyAdsFragmentInjector.injectTracker(fragment, (tracking.Tracker) trackerProvider.get());
            return fragment;
        }

        /**
         * Each of the four ad use cases is a new instance per handler. Only the session manager is
         * a shared singleton.
         */
        private adactions.AdActionHandler injectAdActionHandlerMembers(adactions.AdActionHandler handler) {
            adactions.AdActionHandlerInjector.injectSessionManager(handler, (session.SessionManager) sessionProvider.get());
            adactions.AdActionHandlerInjector.injectAdLookup(handler, adLookup());
            adactions.AdActionHandlerInjector.injectAdHistory(handler, adHistory());
            adactions.AdActionHandlerInjector.injectAdContactAction(handler, adContactAction());
            adactions.AdActionHandlerInjector.injectAdUserCheck(handler, adUserCheck());
            return handler;
        }

        private PriorityAdListFragment injectPriorityAdListFragmentMembers(PriorityAdListFragment fragment) {
            com.oblera.hasznaltauto.features.smspriority.view.PriorityAdListFragmentInjector.injectTracker(fragment, (tracking.Tracker) trackerProvider.get());
            return fragment;
        }

        private com.oblera.hasznaltauto.manager.RemoteManager injectRemoteManagerMembers(com.oblera.hasznaltauto.manager.RemoteManager manager) {
            com.oblera.hasznaltauto.manager.RemoteManagerInjector.injectSecondaryApi(manager, (api.SecondaryApi) secondaryApiProvider.get());
            return manager;
        }

        /**
         * Both members come from the root scope. Building the primary API here pulls in the HTTP
         * client, so the HTTP client and the authenticator must not need each other at
         * construction time.
         */
        private com.oblera.hasznaltauto.network.RequestAuthenticator injectRequestAuthenticatorMembers(com.oblera.hasznaltauto.network.RequestAuthenticator authenticator) {
            com.oblera.hasznaltauto.network.RequestAuthenticatorInjector.injectPrimaryApi(authenticator, (api.PrimaryApi) primaryApiProvider.get());
            com.oblera.hasznaltauto.network.RequestAuthenticatorInjector.injectSessionManager(authenticator, (session.SessionManager) sessionProvider.get());
            return authenticator;
        }

        /**
         * Injects the secondary API into a session manager passed in from outside. The one built
         * by provider 6 goes through SessionManagerProvider and is not routed through this method
         * in the code shown.
         */
        private session.SessionManager injectSessionManagerMembers(session.SessionManager manager) {
            session.SessionManagerInjector.injectSecondaryApi(manager, (api.SecondaryApi) secondaryApiProvider.get());
            return manager;
        }

        static inject.ObjectProvider accessAdRepositoryProvider(SingletonComponentImpl component) {
            return component.adRepositoryProvider;
        }

        /**
         * The presenter is per fragment; the session manager and theme controller are shared.
         */
        private SettingsFragment injectSettingsFragmentMembers(SettingsFragment fragment) {
            settingsui.SettingsFragmentInjector.injectSettingsPresenter(fragment, settingsPresenter());
            settingsui.SettingsFragmentInjector.injectSessionManager(fragment, (session.SessionManager) sessionProvider.get());
            settingsui.SettingsFragmentInjector.injectThemeController(fragment, (appearance.ThemeController) themeControllerProvider.get());
            return fragment;
        }

        static inject.ObjectProvider accessEventManagerProvider(SingletonComponentImpl component) {
            return component.eventManagerProvider;
        }

        /**
         * Only sets the context. Provider 19 calls this right after the factory creates the
         * manager, so the singleton instance always has its context before first use.
         */
        private com.oblera.hasznaltauto.manager.SettingsManager injectSettingsManagerMembers(com.oblera.hasznaltauto.manager.SettingsManager manager) {
            com.oblera.hasznaltauto.manager.SettingsManagerInjector.injectContext(manager, (Context) contextProvider.get());
            return manager;
        }

        static appcontext.ContextModule accessContextModule(SingletonComponentImpl component) {
            return component.contextModule;
        }

        /**
         * Repeats the BaseFragment members, then adds the mapper and formatter. Those two are new
         * for every fragment.
         */
        private addetails.AdDetailsFragment injectAdDetailsFragmentMembers(addetails.AdDetailsFragment fragment) {
            basefragment.BaseFragmentInjector.injectPrimaryApi(fragment, (api.PrimaryApi) primaryApiProvider.get());
            basefragment.BaseFragmentInjector.injectSecondaryApi(fragment, (api.SecondaryApi) secondaryApiProvider.get());
            basefragment.BaseFragmentInjector.injectSessionManager(fragment, (session.SessionManager) sessionProvider.get());
            basefragment.BaseFragmentInjector.injectEventManager(fragment, (com.oblera.hasznaltauto.manager.EventManager) eventManagerProvider.get());
            basefragment.BaseFragmentInjector.injectTracker(fragment, (tracking.Tracker) trackerProvider.get());
            addetails.AdDetailsFragmentInjector.injectAdMapper(fragment, adMapper());
            addetails.AdDetailsFragmentInjector.injectAdFormatter(fragment, adFormatter());
            return fragment;
        }

        static AppModule accessAppModule(SingletonComponentImpl component) {
            return component.appModule;
        }

        private TradersAdListFragment injectTradersAdListFragmentMembers(TradersAdListFragment fragment) {
            com.oblera.hasznaltauto.features.trader.detail.view.TradersAdListFragmentInjector.injectTracker(fragment, (tracking.Tracker) trackerProvider.get());
            return fragment;
        }

        static inject.ObjectProvider accessUserRepositoryProvider(SingletonComponentImpl component) {
            return component.userRepositoryProvider;
        }

        /**
         * New cache per call over the secondary preferences. Any state the cache keeps in memory
         * is not shared between callers.
         */
        private configstore.ConfigCache configCache() {
            return new configstore.ConfigCache((SharedPreferences) secondaryPreferencesProvider.get());
        }

        static inject.ObjectProvider accessTrackerProvider(SingletonComponentImpl component) {
            return component.trackerProvider;
        }

        /**
         * New store per call over the primary preferences.
         */
        private configstore.ConfigStore configStore() {
            return new configstore.ConfigStore((SharedPreferences) primaryPreferencesProvider.get());
        }

        /**
         * The public inject and build methods below only delegate. The member methods above decide
         * what gets set.
         */
        @Override
        public void injectBaseFragment(basefragment.BaseFragment fragment) {
            injectBaseFragmentMembers(fragment);
        }

        @Override
        public void injectHasznaltauto(Hasznaltauto hasznaltauto) {
            injectHasznaltautoMembers(hasznaltauto);
        }

        /**
         * Each call returns a new service builder tied to this root component.
         */
        @Override
        public builders.ServiceBuilder serviceBuilder() {
            return new ServiceComponentBuilder(singletonComponent);
        }

        @Override
        public void injectAuthenticator(GenericAccountService.Authenticator authenticator) {
            injectAuthenticatorMembers(authenticator);
        }

        @Override
        public void injectAdDetailsFragment(addetails.AdDetailsFragment fragment) {
            injectAdDetailsFragmentMembers(fragment);
        }

        @Override
        public void injectAdActionHandler(adactions.AdActionHandler handler) {
            injectAdActionHandlerMembers(handler);
        }

        @Override
        public void injectBaseActivity(app.navigation.BaseActivity activity) {
            injectBaseActivityMembers(activity);
        }

        @Override
        public void injectAdListFragment(AdListFragment fragment) {
            injectAdListFragmentMembers(fragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
            injectSettingsFragmentMembers(fragment);
        }

        @Override
        public void injectPriorityAdListFragment(PriorityAdListFragment fragment) {
            injectPriorityAdListFragmentMembers(fragment);
        }

        @Override
        public void injectMyAdsFragment(MyAdsFragment fragment) {
            injectMyAdsFragmentMembers(fragment);
        }

        @Override
        public void injectTradersAdListFragment(TradersAdListFragment fragment) {
            injectTradersAdListFragmentMembers(fragment);
        }

        @Override
        public void injectBackgroundJob(jobs.BackgroundJob job) {
            injectBackgroundJobMembers(job);
        }

        @Override
        public void injectConfigManager(ConfigManager manager) {
            injectConfigManagerMembers(manager);
        }

        @Override
        public void injectSettingsManager(com.oblera.hasznaltauto.manager.SettingsManager manager) {
            injectSettingsManagerMembers(manager);
        }

        @Override
        public void injectRemoteManager(com.oblera.hasznaltauto.manager.RemoteManager manager) {
            injectRemoteManagerMembers(manager);
        }

        /**
         * Returns the set supplied by the collection helper; this component adds no entries of its
         * own.
         */
        @Override
        public Set disableFragmentContextFix() {
            return com.google.common.collect.q_2.J();
        }

        @Override
        public void injectRequestAuthenticator(com.oblera.hasznaltauto.network.RequestAuthenticator authenticator) {
            injectRequestAuthenticatorMembers(authenticator);
        }

        @Override
        public void injectSessionManager(session.SessionManager manager) {
            injectSessionManagerMembers(manager);
        }

        /**
         * Each call starts a new retained scope. View models built under it share that scope's
         * insertion store.
         */
        @Override
        public builders.RetainedBuilder retainedBuilder() {
            return new ActivityRetainedComponentBuilder(singletonComponent);
        }

        /**
         * Modules are stored before initialize() runs. The providers read them back through the
         * access methods when they are first used.
         */
        private SingletonComponentImpl(AppModule appModuleParam, com.oblera.hasznaltauto.network.NetworkModule networkModuleParam, prefs.ViewModule viewModuleParam, appcontext.ContextModule contextModuleParam) {
            networkModule = networkModuleParam;
            appModule = appModuleParam;
            contextModule = contextModuleParam;
            viewModule = viewModuleParam;
            initialize(appModuleParam, networkModuleParam, viewModuleParam, contextModuleParam);
        }

        /**
         * One class serves every singleton binding. The id picks the switch branch, and
         * memoization is handled by the Memoizer wrapper, not here.
         */
        private static final class SingletonProvider implements inject.ObjectProvider {
            private final SingletonComponentImpl component;
            private final int id;

            SingletonProvider(SingletonComponentImpl componentParam, int idParam) {
                component = componentParam;
                id = idParam;
            }

            // Creates the dependency that belongs to this provider's index.
            @Override
            public Object get() {
                // Any id without a case throws AssertionError, so a new provider added in
                // initialize() needs a matching case here.
                switch (id) {
                    case 0:
                        // Depends on the rest adapter from case 1. Case 11 reads the same memoized
                        // adapter, so both APIs share one adapter, one HTTP client and one Gson.
                        return com.oblera.hasznaltauto.network.PrimaryApiProvider.provide(SingletonComponentImpl.accessNetworkModule(component), (rest.RestAdapter) SingletonComponentImpl.accessRestAdapterProvider(component).get());
                    case 1:
                        return com.oblera.hasznaltauto.network.RestAdapterProvider.provide(SingletonComponentImpl.accessNetworkModule(component), (httpclient.HttpClient) SingletonComponentImpl.accessHttpClientProvider(component).get(),
                                (rest.BodyConverter.Factory) SingletonComponentImpl.accessConverterFactoryProvider(component).get());
                    case 2:
                        return com.oblera.hasznaltauto.network.HttpClientProvider.provide(SingletonComponentImpl.accessNetworkModule(component), (httplogging.LoggingInterceptor) SingletonComponentImpl.accessLoggingInterceptorProvider(component).get());
                    case 3:
                        return com.oblera.hasznaltauto.network.LoggingInterceptorProvider.provide(SingletonComponentImpl.accessNetworkModule(component));
                    case 4:
                        return com.oblera.hasznaltauto.network.ConverterFactoryProvider.provide(SingletonComponentImpl.accessNetworkModule(component), (Gson) SingletonComponentImpl.accessGsonProvider(component).get());
                    case 5:
                        return com.oblera.hasznaltauto.network.GsonProvider.provide(SingletonComponentImpl.accessNetworkModule(component));
                    case 6:
                        return com.oblera.hasznaltauto.network.SessionManagerProvider.provide(SingletonComponentImpl.accessNetworkModule(component), (Context) SingletonComponentImpl.accessContextProvider(component).get());
                    case 7:
                        // The context passed to AppModule comes straight from the context module.
                        // Everything else that needs a Context goes through this memoized result.
                        return AppModuleContextFactory.provide(SingletonComponentImpl.accessAppModule(component), appcontext.ContextModuleContextFactory.provide(SingletonComponentImpl.accessContextModule(component)));
                    case 8:
                        return AppModuleSchedulersFactory.provide(SingletonComponentImpl.accessAppModule(component));
                    case 9:
                        // Reads the tracker from case 10. Because of memoization, the search
                        // tracker and all screens record into the same tracker instance.
                        return new searchtracking.SearchTracker((tracking.Tracker) SingletonComponentImpl.accessTrackerProvider(component).get());
                    case 10:
                        return new tracking.Tracker();
                    case 11:
                        return com.oblera.hasznaltauto.network.SecondaryApiProvider.provide(SingletonComponentImpl.accessNetworkModule(component), (rest.RestAdapter) SingletonComponentImpl.accessRestAdapterProvider(component).get());
                    case 12:
                        // Cases 12 and 13 read the same context but use different factories,
                        // giving the two preference objects that configStore() and configCache()
                        // consume.
                        return prefs.PrimaryPreferencesFactory.provide(SingletonComponentImpl.accessViewModule(component), (Context) SingletonComponentImpl.accessContextProvider(component).get());
                    case 13:
                        return prefs.SecondaryPreferencesFactory.provide(SingletonComponentImpl.accessViewModule(component), (Context) SingletonComponentImpl.accessContextProvider(component).get());
                    case 14:
                        return new com.oblera.hasznaltauto.manager.EventManager();
                    case 15:
                        return com.oblera.hasznaltauto.network.NetworkStateManagerProvider.provide(SingletonComponentImpl.accessNetworkModule(component), (Context) SingletonComponentImpl.accessContextProvider(component).get());
                    case 16:
                        // Both arguments are singletons, so the ad repository is created only
                        // after the secondary API and session manager exist.
                        return new adrepo.AdRepository((api.SecondaryApi) SingletonComponentImpl.accessSecondaryApiProvider(component).get(), (session.SessionManager) SingletonComponentImpl.accessSessionProvider(component).get());
                    case 17:
                        return new app.user.data.UserRepositoryImpl((session.SessionManager) SingletonComponentImpl.accessSessionProvider(component).get());
                    case 18:
                        return AppModuleFilterManagerFactory.provide(SingletonComponentImpl.accessAppModule(component));
                    case 19:
                        // The manager is created by its factory and then passes through member
                        // injection. The memoized value therefore already holds its context.
                        return SingletonComponentImpl.accessSettingsManagerInjection(component, com.oblera.hasznaltauto.manager.SettingsManagerFactory.create());
                    case 20:
                        return new appearance.ThemeController();
                    case 21:
                        return AppModuleDeviceInfoFactory.provide(SingletonComponentImpl.accessAppModule(component));
                    case 22:
                        // Needs the primary API, which builds the network chain from case 0 if it
                        // has not run yet.
                        return new savedsearch.repository.SavedSearchRepositoryImpl((api.PrimaryApi) SingletonComponentImpl.accessPrimaryApiProvider(component).get(), (threading.AppSchedulers) SingletonComponentImpl.accessSchedulersProvider(component).get());
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service scope. It keeps only the root component; the Service passed to the constructor is
     * not stored.
     */
    private static final class ServiceComponentImpl extends AppServiceComponent {
        private final ServiceComponentImpl serviceComponent = this;
        private final SingletonComponentImpl singletonComponent;

        /**
         * Both handlers are new for each injected service, but their session manager is the root
         * singleton.
         */
        private MessagingService injectMessagingServiceMembers(MessagingService service) {
            pushservice.MessagingServiceInjector.injectNotificationHandler(service, SingletonComponentImpl.accessNotificationHandler(singletonComponent));
            pushservice.MessagingServiceInjector.injectPushTokenHandler(service, SingletonComponentImpl.accessPushTokenHandler(singletonComponent));
            return service;
        }

        @Override
        public void injectMessagingService(MessagingService service) {
            injectMessagingServiceMembers(service);
        }

        /**
         * The service argument is accepted so that the builder's required check has effect. It is
         * not read here.
         */
        private ServiceComponentImpl(SingletonComponentImpl singletonComponentParam, Service service) {
            singletonComponent = singletonComponentParam;
        }
    }

    /**
     * Scope that lives as long as the activity's retained state. Its two memoized providers make
     * the lifetime object and the ad insertion store single within this scope, while each new
     * retained component gets new ones.
     */
    private static final class ActivityRetainedComponentImpl extends AppRetainedComponent {
        private inject.ObjectProvider lifetimeProvider;
        private inject.ObjectProvider insertionStoreProvider;
        private final ActivityRetainedComponentImpl retainedComponent = this;
        private final SingletonComponentImpl singletonComponent;

        static inject.ObjectProvider accessInsertionStoreProvider(ActivityRetainedComponentImpl component) {
            return component.insertionStoreProvider;
        }

        /**
         * Id 0 is the lifetime and id 1 is the insertion store. The stateHolder argument is not
         * used by these providers.
         */
        private void initialize(retained.StateHolder stateHolder) {
            lifetimeProvider = inject.Memoizer.of(new RetainedProvider(singletonComponent, retainedComponent, 0));
            insertionStoreProvider = inject.Memoizer.of(new RetainedProvider(singletonComponent, retainedComponent, 1));
        }

        @Override
        public scopes.RetainedLifetime retainedLifetime() {
            // Always the same object for a given retained component, because the provider is
            // memoized.
            return (scopes.RetainedLifetime) lifetimeProvider.get();
        }

        @Override
        public builders.ActivityBuilder activityBuilder() {
            // Activity builders share this retained component, so activities rebuilt under it
            // reuse the same insertion store.
            return new ActivityComponentBuilder(singletonComponent, retainedComponent);
        }

        private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentParam, retained.StateHolder stateHolder) {
            singletonComponent = singletonComponentParam;
            initialize(stateHolder);
        }

        private static final class RetainedProvider implements inject.ObjectProvider {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl retainedComponent;
            private final int id;

            RetainedProvider(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, int idParam) {
                singletonComponent = singletonComponentParam;
                retainedComponent = retainedComponentParam;
                id = idParam;
            }

            /**
             * Uses an if chain in place of a switch. Ids other than 0 and 1 throw AssertionError.
             */
            @Override
            public Object get() {
                int index = id;
                if (index != 0) {
                    if (index != 1) {
                        throw new AssertionError(id);
                    }
                    // The store takes the root secondary API, settings manager and context. Only
                    // the store itself is per retained scope.
                    return new insertion.CalvoViaStore((api.SecondaryApi) SingletonComponentImpl.accessSecondaryApiProvider(singletonComponent).get(), (com.oblera.hasznaltauto.manager.SettingsManager) SingletonComponentImpl.accessSettingsManagerProvider(singletonComponent).get(),
                            (Context) SingletonComponentImpl.accessContextProvider(singletonComponent).get());
                }
                return retained.RetainedLifetimeFactory.provide();
            }
        }
    }

    /**
     * Per view model scope. The view model providers are not memoized, so every get() builds a new
     * view model. The repositories at 3, 5, 14 and 16 are memoized, so view models created from
     * one component share them.
     */
    private static final class ViewModelComponentImpl extends AppViewModelComponent {
        private inject.ObjectProvider adViewModelProvider;
        private inject.ObjectProvider checkViewModelProvider;
        private inject.ObjectProvider listingRepositoryProvider;
        private inject.ObjectProvider listingViewModelProvider;
        private inject.ObjectProvider favouriteRepositoryProvider;
        private inject.ObjectProvider favouriteListingViewModelProvider;
        private inject.ObjectProvider galleryViewModelProvider;
        private inject.ObjectProvider imageUploadViewModelProvider;
        private inject.ObjectProvider listInputViewModelProvider;
        private inject.ObjectProvider searchFormViewModelProvider;
        private inject.ObjectProvider paramListViewModelProvider;
        private inject.ObjectProvider phoneInputViewModelProvider;
        private inject.ObjectProvider searchResultsViewModelProvider;
        private inject.ObjectProvider accountPreferencesProvider;
        private inject.ObjectProvider accountViewModelProvider;
        private inject.ObjectProvider reportRepositoryProvider;
        private inject.ObjectProvider reportingViewModelProvider;
        private inject.ObjectProvider searchAlertViewModelProvider;
        private inject.ObjectProvider savedSearchesViewModelProvider;
        private inject.ObjectProvider selectionViewModelProvider;
        private inject.ObjectProvider themeSwitcherViewModelProvider;
        private final ViewModelComponentImpl viewModelComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        /**
         * Passed to ViewModelScopeModuleFactory when provider 14 builds account preferences.
         */
        private final ViewModelScopeModule scopeModule;

        static savedsearch.DeleteSavedSearch accessDeleteSavedSearch(ViewModelComponentImpl component) {
            return component.deleteSavedSearch();
        }

        /**
         * The saved search use cases all wrap the singleton SavedSearchRepository. Each call makes
         * a new use case but never a new repository.
         */
        private savedsearch.RenameSavedSearch renameSavedSearch() {
            return new savedsearch.RenameSavedSearch((savedsearch.SavedSearchRepository) SingletonComponentImpl.accessSavedSearchRepositoryProvider(singletonComponent).get());
        }

        static savedsearch.RenameSavedSearch accessRenameSavedSearch(ViewModelComponentImpl component) {
            return component.renameSavedSearch();
        }

        private savedsearch.UpdateSavedSearch updateSavedSearch() {
            return new savedsearch.UpdateSavedSearch((savedsearch.SavedSearchRepository) SingletonComponentImpl.accessSavedSearchRepositoryProvider(singletonComponent).get());
        }

        static savedsearch.UpdateSavedSearch accessUpdateSavedSearch(ViewModelComponentImpl component) {
            return component.updateSavedSearch();
        }

        /**
         * Uses the root context and settings manager, so a theme applied here is stored in the
         * same settings that ThemePreference reads.
         */
        private theme.ThemeApplier themeApplier() {
            return new theme.ThemeApplier((Context) SingletonComponentImpl.accessContextProvider(singletonComponent).get(), (com.oblera.hasznaltauto.manager.SettingsManager) SingletonComponentImpl.accessSettingsManagerProvider(singletonComponent).get());
        }

        static theme.ThemeApplier accessThemeApplier(ViewModelComponentImpl component) {
            return component.themeApplier();
        }

        private searchresults.SessionState sessionState() {
            return new searchresults.SessionState((session.SessionManager) SingletonComponentImpl.accessSessionProvider(singletonComponent).get());
        }

        static searchresults.SessionState accessSessionState(ViewModelComponentImpl component) {
            return component.sessionState();
        }

        private searchform.SearchPreferences searchPreferences() {
            return new searchform.SearchPreferences((com.oblera.hasznaltauto.manager.SettingsManager) SingletonComponentImpl.accessSettingsManagerProvider(singletonComponent).get());
        }

        static searchform.SearchPreferences accessSearchPreferences(ViewModelComponentImpl component) {
            return component.searchPreferences();
        }

        /**
         * The photo checks below each get a new instance but share the singleton user repository,
         * so they all see the same user.
         */
        private gallery.PhotoLimitCheck photoLimitCheck() {
            return new gallery.PhotoLimitCheck((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static gallery.PhotoLimitCheck accessPhotoLimitCheck(ViewModelComponentImpl component) {
            return component.photoLimitCheck();
        }

        private gallery.PhotoQuotaCheck photoQuotaCheck() {
            return new gallery.PhotoQuotaCheck((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static gallery.PhotoQuotaCheck accessPhotoQuotaCheck(ViewModelComponentImpl component) {
            return component.photoQuotaCheck();
        }

        private gallery.PhotoUploadPermission photoUploadPermission() {
            return new gallery.PhotoUploadPermission((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static gallery.PhotoUploadPermission accessPhotoUploadPermission(ViewModelComponentImpl component) {
            return component.photoUploadPermission();
        }

        /**
         * The coordinator takes the store from the retained scope. The image upload view model in
         * case 7 passes the same store directly, so both point at one store.
         */
        private com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadCoordinator imageUploadCoordinator() {
            return new com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadCoordinator((insertion.CalvoViaStore) ActivityRetainedComponentImpl.accessInsertionStoreProvider(retainedComponent).get(),
                    (com.oblera.hasznaltauto.manager.EventManager) SingletonComponentImpl.accessEventManagerProvider(singletonComponent).get());
        }

        static com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadCoordinator accessImageUploadCoordinator(ViewModelComponentImpl component) {
            return component.imageUploadCoordinator();
        }

        /**
         * Built around getUserUseCase(), which makes a new use case on every call.
         */
        private searchform.SearchUserState searchUserState() {
            return new searchform.SearchUserState(getUserUseCase());
        }

        static searchform.SearchUserState accessSearchUserState(ViewModelComponentImpl component) {
            return component.searchUserState();
        }

        private searchresults.UserSearchState userSearchState() {
            return new searchresults.UserSearchState(getUserUseCase());
        }

        static searchresults.UserSearchState accessUserSearchState(ViewModelComponentImpl component) {
            return component.userSearchState();
        }

        private account.AccountDeletion accountDeletion() {
            return new account.AccountDeletion((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static account.AccountDeletion accessAccountDeletion(ViewModelComponentImpl component) {
            return component.accountDeletion();
        }

        private account.EmailChange emailChange() {
            return new account.EmailChange((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static account.EmailChange accessEmailChange(ViewModelComponentImpl component) {
            return component.emailChange();
        }

        private account.PasswordChange passwordChange() {
            return new account.PasswordChange((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static account.PasswordChange accessPasswordChange(ViewModelComponentImpl component) {
            return component.passwordChange();
        }

        private account.NameChange nameChange() {
            return new account.NameChange((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static account.NameChange accessNameChange(ViewModelComponentImpl component) {
            return component.nameChange();
        }

        private searchform.SearchUserProfile searchUserProfile() {
            return new searchform.SearchUserProfile(getUserUseCase());
        }

        static searchform.SearchUserProfile accessSearchUserProfile(ViewModelComponentImpl component) {
            return component.searchUserProfile();
        }

        private searchform.SearchUserSync searchUserSync() {
            return new searchform.SearchUserSync((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static searchform.SearchUserSync accessSearchUserSync(ViewModelComponentImpl component) {
            return component.searchUserSync();
        }

        private searchresults.UserSearchSync userSearchSync() {
            return new searchresults.UserSearchSync((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static searchresults.UserSearchSync accessUserSearchSync(ViewModelComponentImpl component) {
            return component.userSearchSync();
        }

        private searchalert.SearchAlertPermission searchAlertPermission() {
            return new searchalert.SearchAlertPermission((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static searchalert.SearchAlertPermission accessSearchAlertPermission(ViewModelComponentImpl component) {
            return component.searchAlertPermission();
        }

        /**
         * New per call. Several view models ask for it separately and each receives its own
         * instance over the shared repository.
         */
        private user.GetUserUseCase getUserUseCase() {
            return new user.GetUserUseCase((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static user.GetUserUseCase accessGetUserUseCase(ViewModelComponentImpl component) {
            return component.getUserUseCase();
        }

        private searchresults.UserSearchProfile userSearchProfile() {
            return new searchresults.UserSearchProfile(getUserUseCase());
        }

        static searchresults.UserSearchProfile accessUserSearchProfile(ViewModelComponentImpl component) {
            return component.userSearchProfile();
        }

        private searchalert.SearchAlertSubscriber searchAlertSubscriber() {
            return new searchalert.SearchAlertSubscriber((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get(), (com.oblera.hasznaltauto.manager.EventManager) SingletonComponentImpl.accessEventManagerProvider(singletonComponent).get());
        }

        static searchalert.SearchAlertSubscriber accessSearchAlertSubscriber(ViewModelComponentImpl component) {
            return component.searchAlertSubscriber();
        }

        /**
         * Not exposed through an access method. It is reached only through saveSearch().
         */
        private savedsearch.SavedSearchLimit savedSearchLimit() {
            return new savedsearch.SavedSearchLimit((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static adusecase.AdOwnerCheck accessAdOwnerCheck(ViewModelComponentImpl component) {
            return component.adOwnerCheck();
        }

        private adusecase.AdOwnerCheck adOwnerCheck() {
            return new adusecase.AdOwnerCheck((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        static account.AccountPreferenceReset accessAccountPreferenceReset(ViewModelComponentImpl component) {
            return component.accountPreferenceReset();
        }

        /**
         * The account preference helpers (reset, reader and writer) share the memoized
         * AccountPreferences at index 14, so a write is visible to the reader in the same scope.
         */
        private account.AccountPreferenceReset accountPreferenceReset() {
            return new account.AccountPreferenceReset((accountdata.AccountPreferences) accountPreferencesProvider.get());
        }

        static gallery.PhotoUploader accessPhotoUploader(ViewModelComponentImpl component) {
            return component.photoUploader();
        }

        /**
         * The uploader gets the retained insertion store and a new compressor for each call.
         */
        private gallery.PhotoUploader photoUploader() {
            return new gallery.PhotoUploader((insertion.CalvoViaStore) ActivityRetainedComponentImpl.accessInsertionStoreProvider(retainedComponent).get(), photoCompressor());
        }

        /**
         * The remover, importer and compressor each build their own PhotoStorage or context
         * lookup. Storage objects are not shared between them.
         */
        private gallery.PhotoRemover photoRemover() {
            return new gallery.PhotoRemover(photoStorage());
        }

        private adusecase.AdLoader adLoader() {
            return new adusecase.AdLoader((adrepo.AdRepository) SingletonComponentImpl.accessAdRepositoryProvider(singletonComponent).get());
        }

        static inject.ObjectProvider accessFavouriteRepositoryProvider(ViewModelComponentImpl component) {
            return component.favouriteRepositoryProvider;
        }

        private gallery.PhotoImporter photoImporter() {
            // Takes its context from the context module directly, not from provider 7, so it
            // bypasses the AppModule wrapping applied there.
            return new gallery.PhotoImporter(appcontext.ContextModuleContextFactory.provide(SingletonComponentImpl.accessContextModule(singletonComponent)), photoStorage());
        }

        static ViewModelScopeModule accessScopeModule(ViewModelComponentImpl component) {
            return component.scopeModule;
        }

        private account.AccountPreferenceReader accountPreferenceReader() {
            return new account.AccountPreferenceReader((accountdata.AccountPreferences) accountPreferencesProvider.get());
        }

        static gallery.PhotoRemover accessPhotoRemover(ViewModelComponentImpl component) {
            return component.photoRemover();
        }

        private savedsearch.SaveSearch saveSearch() {
            return new savedsearch.SaveSearch((savedsearch.SavedSearchRepository) SingletonComponentImpl.accessSavedSearchRepositoryProvider(singletonComponent).get(), savedSearchLimit());
        }

        static adusecase.AdLoader accessAdLoader(ViewModelComponentImpl component) {
            return component.adLoader();
        }

        /**
         * Each loader and counter below gets its own SearchRepository from the root, since that
         * method is not memoized.
         */
        private searchresults.ResultCount resultCount() {
            return new searchresults.ResultCount(SingletonComponentImpl.accessSearchRepository(singletonComponent));
        }

        static gallery.PhotoImporter accessPhotoImporter(ViewModelComponentImpl component) {
            return component.photoImporter();
        }

        /**
         * Creates five new mappers per call together with a new AdMapper. Only the ad repository
         * and schedulers are shared.
         */
        private adusecase.AdDetailsLoader adDetailsLoader() {
            return new adusecase.AdDetailsLoader((adrepo.AdRepository) SingletonComponentImpl.accessAdRepositoryProvider(singletonComponent).get(), new admappers.PriceMapper(), new admappers.SpecsMapper(), new admappers.LocationMapper(), new admappers.ContactMapper(),
                    new admappers.ImageMapper(), SingletonComponentImpl.accessAdMapper(singletonComponent), (threading.AppSchedulers) SingletonComponentImpl.accessSchedulersProvider(singletonComponent).get());
        }

        static account.AccountPreferenceReader accessAccountPreferenceReader(ViewModelComponentImpl component) {
            return component.accountPreferenceReader();
        }

        private listingusecase.ListingLoader listingLoader() {
            return new listingusecase.ListingLoader((listingdata.ListingRepository) listingRepositoryProvider.get());
        }

        static savedsearch.SaveSearch accessSaveSearch(ViewModelComponentImpl component) {
            return component.saveSearch();
        }

        private account.AccountPreferenceWriter accountPreferenceWriter() {
            return new account.AccountPreferenceWriter((accountdata.AccountPreferences) accountPreferencesProvider.get());
        }

        static searchresults.ResultCount accessResultCount(ViewModelComponentImpl component) {
            return component.resultCount();
        }

        private theme.ThemePreference themePreference() {
            return new theme.ThemePreference((com.oblera.hasznaltauto.manager.SettingsManager) SingletonComponentImpl.accessSettingsManagerProvider(singletonComponent).get());
        }

        static adusecase.AdDetailsLoader accessAdDetailsLoader(ViewModelComponentImpl component) {
            return component.adDetailsLoader();
        }

        private listingusecase.ListingUpdater listingUpdater() {
            return new listingusecase.ListingUpdater((listingdata.ListingRepository) listingRepositoryProvider.get());
        }

        static listingusecase.ListingLoader accessListingLoader(ViewModelComponentImpl component) {
            return component.listingLoader();
        }

        private gallery.PhotoCompressor photoCompressor() {
            return new gallery.PhotoCompressor(appcontext.ContextModuleContextFactory.provide(SingletonComponentImpl.accessContextModule(singletonComponent)));
        }

        static account.AccountPreferenceWriter accessAccountPreferenceWriter(ViewModelComponentImpl component) {
            return component.accountPreferenceWriter();
        }

        private gallery.PhotoStorage photoStorage() {
            return new gallery.PhotoStorage(appcontext.ContextModuleContextFactory.provide(SingletonComponentImpl.accessContextModule(singletonComponent)));
        }

        static theme.ThemePreference accessThemePreference(ViewModelComponentImpl component) {
            return component.themePreference();
        }

        private reportusecase.LoadReportReasons loadReportReasons() {
            return new reportusecase.LoadReportReasons((reportdomain.ReportRepository) reportRepositoryProvider.get());
        }

        static listingusecase.ListingUpdater accessListingUpdater(ViewModelComponentImpl component) {
            return component.listingUpdater();
        }

        private searchresults.SearchLocation searchLocation() {
            return new searchresults.SearchLocation((device.DeviceInfo) SingletonComponentImpl.accessDeviceInfoProvider(singletonComponent).get(), (Context) SingletonComponentImpl.accessContextProvider(singletonComponent).get());
        }

        static reportusecase.LoadReportReasons accessLoadReportReasons(ViewModelComponentImpl component) {
            return component.loadReportReasons();
        }

        private savedsearch.LoadSavedSearches loadSavedSearches() {
            return new savedsearch.LoadSavedSearches((savedsearch.SavedSearchRepository) SingletonComponentImpl.accessSavedSearchRepositoryProvider(singletonComponent).get());
        }

        static searchresults.SearchLocation accessSearchLocation(ViewModelComponentImpl component) {
            return component.searchLocation();
        }

        private searchresults.FilterLoader filterLoader() {
            return new searchresults.FilterLoader(SingletonComponentImpl.accessSearchRepository(singletonComponent));
        }

        static savedsearch.LoadSavedSearches accessLoadSavedSearches(ViewModelComponentImpl component) {
            return component.loadSavedSearches();
        }

        /**
         * Ids 3, 5, 14 and 16 are wrapped in Memoizer because they are repositories shared by
         * several view models. The rest are left unwrapped so each request yields a new view
         * model. The savedState and viewModelLifetime arguments are not used by these providers.
         */
        private void initialize(ViewModelScopeModule scopeModuleParam, W_2 savedState, scopes.ViewModelLifetime viewModelLifetime) {
            adViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 0);
            checkViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 1);
            // The memoized repository is created lazily. The listing view model (2) reaches it
            // through listingLoader() and listingUpdater(), and both end up with the same
            // instance.
            listingRepositoryProvider = inject.Memoizer.of(new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 3));
            listingViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 2);
            // Shared by the favourite listing view model (4) and the selection view model (19)
            // whenever both come from the same component.
            favouriteRepositoryProvider = inject.Memoizer.of(new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 5));
            favouriteListingViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 4);
            galleryViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 6);
            imageUploadViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 7);
            listInputViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 8);
            searchFormViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 9);
            paramListViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 10);
            phoneInputViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 11);
            searchResultsViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 12);
            accountPreferencesProvider = inject.Memoizer.of(new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 14));
            accountViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 13);
            reportRepositoryProvider = inject.Memoizer.of(new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 16));
            reportingViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 15);
            searchAlertViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 17);
            savedSearchesViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 18);
            selectionViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 19);
            themeSwitcherViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 20);
        }

        static searchresults.FilterLoader accessFilterLoader(ViewModelComponentImpl component) {
            return component.filterLoader();
        }

        private reportusecase.SendReport sendReport() {
            return new reportusecase.SendReport(new reportusecase.ReportValidator(), (reportdomain.ReportRepository) reportRepositoryProvider.get());
        }

        static reportusecase.SendReport accessSendReport(ViewModelComponentImpl component) {
            return component.sendReport();
        }

        /**
         * The filter search holds a filter loader and a repository, and each of them gets a
         * separate SearchRepository instance.
         */
        private searchresults.FilterSearch filterSearch() {
            return new searchresults.FilterSearch(filterLoader(), SingletonComponentImpl.accessSearchRepository(singletonComponent));
        }

        static searchresults.FilterSearch accessFilterSearch(ViewModelComponentImpl component) {
            return component.filterSearch();
        }

        private searchalert.SearchAlertLoader searchAlertLoader() {
            return new searchalert.SearchAlertLoader((savedsearch.SavedSearchRepository) SingletonComponentImpl.accessSavedSearchRepositoryProvider(singletonComponent).get());
        }

        static searchalert.SearchAlertLoader accessSearchAlertLoader(ViewModelComponentImpl component) {
            return component.searchAlertLoader();
        }

        private searchresults.MakeLoader makeLoader() {
            return new searchresults.MakeLoader(SingletonComponentImpl.accessSearchRepository(singletonComponent));
        }

        static searchresults.MakeLoader accessMakeLoader(ViewModelComponentImpl component) {
            return component.makeLoader();
        }

        private searchresults.ModelLoader modelLoader() {
            return new searchresults.ModelLoader(SingletonComponentImpl.accessSearchRepository(singletonComponent));
        }

        static searchresults.ModelLoader accessModelLoader(ViewModelComponentImpl component) {
            return component.modelLoader();
        }

        private searchresults.RegionLoader regionLoader() {
            return new searchresults.RegionLoader(SingletonComponentImpl.accessSearchRepository(singletonComponent));
        }

        static searchresults.RegionLoader accessRegionLoader(ViewModelComponentImpl component) {
            return component.regionLoader();
        }

        private searchresults.CategoryLoader categoryLoader() {
            return new searchresults.CategoryLoader(SingletonComponentImpl.accessSearchRepository(singletonComponent));
        }

        static searchresults.CategoryLoader accessCategoryLoader(ViewModelComponentImpl component) {
            return component.categoryLoader();
        }

        private savedsearch.DeleteSavedSearch deleteSavedSearch() {
            return new savedsearch.DeleteSavedSearch((savedsearch.SavedSearchRepository) SingletonComponentImpl.accessSavedSearchRepositoryProvider(singletonComponent).get());
        }

        /**
         * Seventeen entries, one per view model. The key strings in ProviderKeys must match those
         * in ActivityComponentImpl.ModuleKeys, otherwise a view model found by one map cannot be
         * found in the other.
         */
        @Override
        public Map viewModelMap() {
            return inject.ClassKeyMap.of(com.google.common.collect.o_2.e(17).f(ProviderKeys.adViewKey, adViewModelProvider).f(ProviderKeys.checkKey, checkViewModelProvider).f(ProviderKeys.listingKey, listingViewModelProvider).f(ProviderKeys.favouriteListingKey, favouriteListingViewModelProvider)
                    .f(ProviderKeys.galleryKey, galleryViewModelProvider).f(ProviderKeys.imageUploadKey, imageUploadViewModelProvider).f(ProviderKeys.listInputKey, listInputViewModelProvider).f(ProviderKeys.searchFormKey, searchFormViewModelProvider).f(ProviderKeys.paramListKey, paramListViewModelProvider).f(ProviderKeys.phoneInputKey, phoneInputViewModelProvider).f(ProviderKeys.searchResultsKey, searchResultsViewModelProvider).f(ProviderKeys.accountKey, accountViewModelProvider)
                    .f(ProviderKeys.reportingKey, reportingViewModelProvider).f(ProviderKeys.searchAlertKey, searchAlertViewModelProvider).f(ProviderKeys.savedSearchesKey, savedSearchesViewModelProvider).f(ProviderKeys.favouriteSelectionKey, selectionViewModelProvider).f(ProviderKeys.themeSwitcherKey, themeSwitcherViewModelProvider).a());
        }

        /**
         * No assisted view models are registered; the map comes from the collection helper's empty
         * form.
         */
        @Override
        public Map assistedViewModelMap() {
            return com.google.common.collect.o_2.l();
        }

        /**
         * The scope module is stored before initialize() because provider 14 reads it through
         * accessScopeModule.
         */
        private ViewModelComponentImpl(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, ViewModelScopeModule scopeModuleParam, W_2 savedState, scopes.ViewModelLifetime viewModelLifetime) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
            scopeModule = scopeModuleParam;
            initialize(scopeModuleParam, savedState, viewModelLifetime);
        }

        /**
         * One class serves every view model binding. The id selects the branch, and memoization,
         * where there is any, comes from the wrapper in initialize().
         */
        private static final class ViewModelScopedProvider implements inject.ObjectProvider {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl retainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int id;

            ViewModelScopedProvider(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, ViewModelComponentImpl viewModelComponentParam, int idParam) {
                singletonComponent = singletonComponentParam;
                retainedComponent = retainedComponentParam;
                viewModelComponent = viewModelComponentParam;
                id = idParam;
            }

            // Creates the view model or dependency that belongs to this provider's index.
            @Override
            public Object get() {
                // An id without a case throws AssertionError.
                switch (id) {
                    case 0:
                        // Mixes root objects (context, session, lookup, history, contact action,
                        // formatter) with view-model-scope loaders. Only the context and session
                        // are shared singletons; the other arguments are new per view model.
                        return new S_2((Context) SingletonComponentImpl.accessContextProvider(singletonComponent).get(), (session.SessionManager) SingletonComponentImpl.accessSessionProvider(singletonComponent).get(), ViewModelComponentImpl.accessAdDetailsLoader(viewModelComponent), ViewModelComponentImpl.accessAdLoader(viewModelComponent), SingletonComponentImpl.accessAdLookup(singletonComponent),
                                SingletonComponentImpl.accessAdHistory(singletonComponent), SingletonComponentImpl.accessAdContactAction(singletonComponent), ViewModelComponentImpl.accessAdOwnerCheck(viewModelComponent), SingletonComponentImpl.accessAdFormatter(singletonComponent));
                    case 1:
                        // The insertion store comes from the retained scope. All ad insertion
                        // steps built under one retained component therefore edit the same store.
                        return new com.oblera.hasznaltauto.features.calvovia.steps.check.n_2((insertion.CalvoViaStore) ActivityRetainedComponentImpl.accessInsertionStoreProvider(retainedComponent)
                                .get());
                    case 2:
                        return new x7.e_2(ViewModelComponentImpl.accessListingUpdater(viewModelComponent), ViewModelComponentImpl.accessListingLoader(viewModelComponent));
                    case 3:
                        return new listingdata.ListingRepository((api.SecondaryApi) SingletonComponentImpl.accessSecondaryApiProvider(singletonComponent).get());
                    case 4:
                        return new com.oblera.hasznaltauto.features.favourite.pages.listing.t_2((favourites.FavouriteRepository) ViewModelComponentImpl.accessFavouriteRepositoryProvider(viewModelComponent)
                                .get());
                    case 5:
                        return new favourites.FavouriteRepository((api.SecondaryApi) SingletonComponentImpl.accessSecondaryApiProvider(singletonComponent).get());
                    case 6:
                        // The constructor takes the retained store, six photo helpers built per
                        // call, and the context from the context module.
                        return new com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.i_2((insertion.CalvoViaStore) ActivityRetainedComponentImpl.accessInsertionStoreProvider(retainedComponent)
                                .get(), ViewModelComponentImpl.accessPhotoUploader(viewModelComponent), ViewModelComponentImpl.accessPhotoImporter(viewModelComponent), ViewModelComponentImpl.accessPhotoRemover(viewModelComponent), ViewModelComponentImpl.accessPhotoLimitCheck(viewModelComponent), ViewModelComponentImpl.accessPhotoUploadPermission(viewModelComponent), ViewModelComponentImpl.accessPhotoQuotaCheck(viewModelComponent), appcontext.ContextModuleContextFactory.provide(SingletonComponentImpl.accessContextModule(singletonComponent)));
                    case 7:
                        return new com.oblera.hasznaltauto.features.calvovia.steps.imageupload.g_2((insertion.CalvoViaStore) ActivityRetainedComponentImpl.accessInsertionStoreProvider(retainedComponent)
                                .get(), ViewModelComponentImpl.accessImageUploadCoordinator(viewModelComponent));
                    case 8:
                        return new com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.o_2((insertion.CalvoViaStore) ActivityRetainedComponentImpl.accessInsertionStoreProvider(retainedComponent)
                                .get());
                    case 9:
                        return new Q7.b_2(ViewModelComponentImpl.accessSearchPreferences(viewModelComponent), ViewModelComponentImpl.accessSearchUserState(viewModelComponent), ViewModelComponentImpl.accessSearchLocation(viewModelComponent), ViewModelComponentImpl.accessSearchUserSync(viewModelComponent), ViewModelComponentImpl.accessSearchUserProfile(viewModelComponent));
                    case 10:
                        return new com.oblera.hasznaltauto.features.calvovia.steps.paramlist.x_2((insertion.CalvoViaStore) ActivityRetainedComponentImpl.accessInsertionStoreProvider(retainedComponent)
                                .get());
                    case 11:
                        return new com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone.q_2((insertion.CalvoViaStore) ActivityRetainedComponentImpl.accessInsertionStoreProvider(retainedComponent)
                                .get());
                    case 12:
                        return new X7.b_2(ViewModelComponentImpl.accessFilterLoader(viewModelComponent), ViewModelComponentImpl.accessResultCount(viewModelComponent), ViewModelComponentImpl.accessSearchLocation(viewModelComponent), ViewModelComponentImpl.accessMakeLoader(viewModelComponent), ViewModelComponentImpl.accessRegionLoader(viewModelComponent), ViewModelComponentImpl.accessCategoryLoader(viewModelComponent), ViewModelComponentImpl.accessModelLoader(viewModelComponent),
                                ViewModelComponentImpl.accessFilterSearch(viewModelComponent), ViewModelComponentImpl.accessSessionState(viewModelComponent), ViewModelComponentImpl.accessUserSearchProfile(viewModelComponent), ViewModelComponentImpl.accessUserSearchState(viewModelComponent), ViewModelComponentImpl.accessUserSearchSync(viewModelComponent));
                    case 13:
                        return new b8.e_2(ViewModelComponentImpl.accessAccountPreferenceReader(viewModelComponent), ViewModelComponentImpl.accessAccountPreferenceReset(viewModelComponent), ViewModelComponentImpl.accessAccountPreferenceWriter(viewModelComponent), ViewModelComponentImpl.accessGetUserUseCase(viewModelComponent), ViewModelComponentImpl.accessNameChange(viewModelComponent), ViewModelComponentImpl.accessEmailChange(viewModelComponent), ViewModelComponentImpl.accessPasswordChange(viewModelComponent),
                                ViewModelComponentImpl.accessAccountDeletion(viewModelComponent));
                    case 14:
                        // The scope module factory supplies the second argument, so
                        // AccountPreferences depend on this view model component's module.
                        return new accountdata.AccountPreferences((api.SecondaryApi) SingletonComponentImpl.accessSecondaryApiProvider(singletonComponent).get(), ViewModelScopeModuleFactory.provide(ViewModelComponentImpl.accessScopeModule(viewModelComponent)));
                    case 15:
                        return new com.oblera.hasznaltauto.features.reporting.ui.g_2(ViewModelComponentImpl.accessLoadReportReasons(viewModelComponent), ViewModelComponentImpl.accessSendReport(viewModelComponent));
                    case 16:
                        // New mappers per repository. Since the repository is memoized, they are
                        // created once per component.
                        return new reporting.repository.ReportRepositoryImpl((api.PrimaryApi) SingletonComponentImpl.accessPrimaryApiProvider(singletonComponent).get(), (threading.AppSchedulers) SingletonComponentImpl.accessSchedulersProvider(singletonComponent).get(), new reportdata.ReportRequestMapper(), new reportdata.ReportResponseMapper());
                    case 17:
                        return new l8.b_2(ViewModelComponentImpl.accessSearchAlertLoader(viewModelComponent), ViewModelComponentImpl.accessSearchLocation(viewModelComponent), ViewModelComponentImpl.accessSearchAlertSubscriber(viewModelComponent), ViewModelComponentImpl.accessSearchAlertPermission(viewModelComponent), ViewModelComponentImpl.accessGetUserUseCase(viewModelComponent));
                    case 18:
                        return new i8.b_2(ViewModelComponentImpl.accessLoadSavedSearches(viewModelComponent), ViewModelComponentImpl.accessRenameSavedSearch(viewModelComponent), ViewModelComponentImpl.accessSearchLocation(viewModelComponent), ViewModelComponentImpl.accessUpdateSavedSearch(viewModelComponent), ViewModelComponentImpl.accessDeleteSavedSearch(viewModelComponent), ViewModelComponentImpl.accessUserSearchSync(viewModelComponent), ViewModelComponentImpl.accessSaveSearch(viewModelComponent),
                                ViewModelComponentImpl.accessGetUserUseCase(viewModelComponent));
                    case 19:
                        return new com.oblera.hasznaltauto.features.favourite.pages.selection.r_2((favourites.FavouriteRepository) ViewModelComponentImpl.accessFavouriteRepositoryProvider(viewModelComponent)
                                .get());
                    case 20:
                        return new com.oblera.hasznaltauto.features.themeswitcher.ui.e_2(ViewModelComponentImpl.accessThemePreference(viewModelComponent), ViewModelComponentImpl.accessThemeApplier(viewModelComponent));
                    default:
                        throw new AssertionError(id);
                }
            }
        }

        // Class names of the view models, used as map keys.
        private abstract static class ProviderKeys {
            static String favouriteSelectionKey = "com.oblera.hasznaltauto.features.favourite.pages.selection.r";
            static String listingKey = "x7.e";
            static String accountKey = "b8.e";
            static String listInputKey = "com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.o";
            static String searchResultsKey = "X7.b";
            static String reportingKey = "com.oblera.hasznaltauto.features.reporting.ui.g";
            static String imageUploadKey = "com.oblera.hasznaltauto.features.calvovia.steps.imageupload.g";
            static String themeSwitcherKey = "com.oblera.hasznaltauto.features.themeswitcher.ui.e";
            static String searchFormKey = "Q7.b";
            static String favouriteListingKey = "com.oblera.hasznaltauto.features.favourite.pages.listing.t";
            static String adViewKey = "com.oblera.hasznaltauto.features.adview.view.S";
            static String savedSearchesKey = "i8.b";
            static String paramListKey = "com.oblera.hasznaltauto.features.calvovia.steps.paramlist.x";
            static String phoneInputKey = "com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone.q";
            static String searchAlertKey = "l8.b";
            static String checkKey = "com.oblera.hasznaltauto.features.calvovia.steps.check.n";
            static String galleryKey = "com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.i";
        }
    }

    /**
     * Activity scope. It stores the root and retained components; the Activity passed in is not
     * kept.
     */
    private static final class ActivityComponentImpl extends AppActivityComponent {
        private final ActivityComponentImpl activityComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;

        /**
         * New for each call, built over the root device info and context.
         */
        private searchresults.SearchLocation searchLocation() {
            return new searchresults.SearchLocation((device.DeviceInfo) SingletonComponentImpl.accessDeviceInfoProvider(singletonComponent).get(), (Context) SingletonComponentImpl.accessContextProvider(singletonComponent).get());
        }

        private FavouriteListActivity injectFavouriteListActivityMembers(FavouriteListActivity activity) {
            base.BaseActivityInjector.injectTracker(activity, (tracking.Tracker) SingletonComponentImpl.accessTrackerProvider(singletonComponent).get());
            return activity;
        }

        private LoginActivity injectLoginActivityMembers(LoginActivity activity) {
            base.BaseActivityInjector.injectTracker(activity, (tracking.Tracker) SingletonComponentImpl.accessTrackerProvider(singletonComponent).get());
            return activity;
        }

        /**
         * MainActivity gets only the theme controller, the same memoized one given to the
         * application object.
         */
        private MainActivity injectMainActivityMembers(MainActivity activity) {
            MainActivityInjector.injectThemeController(activity, (appearance.ThemeController) SingletonComponentImpl.accessThemeControllerProvider(singletonComponent).get());
            return activity;
        }

        private SearchActivity injectSearchActivityMembers(SearchActivity activity) {
            base.BaseActivityInjector.injectTracker(activity, (tracking.Tracker) SingletonComponentImpl.accessTrackerProvider(singletonComponent).get());
            // Each search activity receives its own launcher and its own SearchLocation.
            searchui.SearchActivityInjector.injectSearchLauncher(activity, searchLauncher());
            return activity;
        }

        private SettingsActivity injectSettingsActivityMembers(SettingsActivity activity) {
            base.BaseActivityInjector.injectTracker(activity, (tracking.Tracker) SingletonComponentImpl.accessTrackerProvider(singletonComponent).get());
            return activity;
        }

        private searchform.SearchLauncher searchLauncher() {
            return new searchform.SearchLauncher(searchLocation(), (com.oblera.hasznaltauto.manager.SettingsManager) SingletonComponentImpl.accessSettingsManagerProvider(singletonComponent).get());
        }

        /**
         * Each call makes a factory with a fresh view model builder, but the builder reuses this
         * activity's retained component, so the insertion store carries over.
         */
        @Override
        public factories.ViewModelFactories.InternalFactory viewModelFactories() {
            return factories.InternalFactoryCreator.create(viewModelKeys(), new ViewModelComponentBuilder(singletonComponent, retainedComponent));
        }

        /**
         * Empty injection methods mean these activities have no members supplied by this graph.
         */
        @Override
        public void injectRegistrationActivity(RegistrationActivity activity) {}

        @Override
        public void injectSearchActivity(SearchActivity activity) {
            injectSearchActivityMembers(activity);
        }

        @Override
        public void injectSaveSearchActivity(SaveSearchActivity activity) {}

        @Override
        public void injectOnboardingActivity(OnboardingActivity activity) {}

        @Override
        public void injectAdViewActivity(AdViewActivity activity) {}

        @Override
        public void injectSettingsActivity(SettingsActivity activity) {
            injectSettingsActivityMembers(activity);
        }

        @Override
        public void injectFavouriteListActivity(FavouriteListActivity activity) {
            injectFavouriteListActivityMembers(activity);
        }

        @Override
        public void injectCalvoViaActivity(CalvoViaActivity activity) {}

        @Override
        public void injectSavedSearchListActivity(SavedSearchListActivity activity) {}

        @Override
        public void injectMainActivity(MainActivity activity) {
            injectMainActivityMembers(activity);
        }

        @Override
        public void injectProfileActivity(ProfileActivity activity) {}

        @Override
        public void injectLoginActivity(LoginActivity activity) {
            injectLoginActivityMembers(activity);
        }

        @Override
        public builders.FragmentBuilder fragmentBuilder() {
            return new FragmentComponentBuilder(singletonComponent, retainedComponent, activityComponent);
        }

        /**
         * Rebuilt on each call. Keys must stay in step with ViewModelComponentImpl.ProviderKeys.
         * The presized capacity of 17 matches the number of entries.
         */
        public Map viewModelKeys() {
            return inject.ClassKeyMap.of(com.google.common.collect.o_2.e(17).f(ModuleKeys.adViewKey, AdViewModelKey.provide())
                    .f(ModuleKeys.checkKey, com.oblera.hasznaltauto.features.calvovia.steps.check.CheckViewModelKey.provide()).f(ModuleKeys.listingKey, app.comparison2.ListingViewModelKey.provide())
                    .f(ModuleKeys.favouriteListingKey, com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListingViewModelKey.provide())
                    .f(ModuleKeys.galleryKey, com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryViewModelKey.provide())
                    .f(ModuleKeys.imageUploadKey, com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadViewModelKey.provide())
                    .f(ModuleKeys.listInputKey, com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.ListInputViewModelKey.provide())
                    .f(ModuleKeys.searchFormKey, Q7.SearchFormViewModelKey.provide())
                    .f(ModuleKeys.paramListKey, com.oblera.hasznaltauto.features.calvovia.steps.paramlist.ParamListViewModelKey.provide())
                    .f(ModuleKeys.phoneInputKey, com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone.PhoneInputViewModelKey.provide())
                    .f(ModuleKeys.searchResultsKey, X7.SearchResultsViewModelKey.provide()).f(ModuleKeys.accountKey, flags.AccountViewModelKey.provide())
                    .f(ModuleKeys.reportingKey, com.oblera.hasznaltauto.features.reporting.ui.ReportingViewModelKey.provide()).f(ModuleKeys.searchAlertKey, app.savedsearch.SearchAlertViewModelKey.provide())
                    .f(ModuleKeys.savedSearchesKey, savedsearch.edit.SavedSearchesViewModelKey.provide())
                    .f(ModuleKeys.favouriteSelectionKey, com.oblera.hasznaltauto.features.favourite.pages.selection.SelectionViewModelKey.provide())
                    .f(ModuleKeys.themeSwitcherKey, com.oblera.hasznaltauto.features.themeswitcher.ui.ThemeSwitcherViewModelKey.provide()).a());
        }

        /**
         * The activity argument satisfies the builder's required check and is not stored.
         */
        private ActivityComponentImpl(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, Activity activity) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
        }

        // Class names of the view models, used as map keys.
        private abstract static class ModuleKeys {
            static String themeSwitcherKey = "com.oblera.hasznaltauto.features.themeswitcher.ui.e";
            static String paramListKey = "com.oblera.hasznaltauto.features.calvovia.steps.paramlist.x";
            static String accountKey = "b8.e";
            static String imageUploadKey = "com.oblera.hasznaltauto.features.calvovia.steps.imageupload.g";
            static String searchResultsKey = "X7.b";
            static String reportingKey = "com.oblera.hasznaltauto.features.reporting.ui.g";
            static String galleryKey = "com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.i";
            static String searchAlertKey = "l8.b";
            static String searchFormKey = "Q7.b";
            static String listInputKey = "com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.o";
            static String phoneInputKey = "com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone.q";
            static String checkKey = "com.oblera.hasznaltauto.features.calvovia.steps.check.n";
            static String adViewKey = "com.oblera.hasznaltauto.features.adview.view.S";
            static String savedSearchesKey = "i8.b";
            static String favouriteListingKey = "com.oblera.hasznaltauto.features.favourite.pages.listing.t";
            static String listingKey = "x7.e";
            static String favouriteSelectionKey = "com.oblera.hasznaltauto.features.favourite.pages.selection.r";
        }
    }

    /**
     * Fragment scope. It keeps references up to the activity so that it can hand out the
     * activity's view model factories.
     */
    private static final class FragmentComponentImpl extends AppFragmentComponent {
        private final FragmentComponentImpl fragmentComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        private final ActivityComponentImpl activityComponent;

        private AdViewFragment injectAdViewFragmentMembers(AdViewFragment fragment) {
            com.oblera.hasznaltauto.features.adview.view.AdViewFragmentInjector.injectSettingsManager(fragment,
                    (com.oblera.hasznaltauto.manager.SettingsManager) SingletonComponentImpl.accessSettingsManagerProvider(singletonComponent).get());
            com.oblera.hasznaltauto.features.adview.view.AdViewFragmentInjector.injectEventManager(fragment,
                    (com.oblera.hasznaltauto.manager.EventManager) SingletonComponentImpl.accessEventManagerProvider(singletonComponent).get());
            return fragment;
        }

        private CheckFragment injectCheckFragmentMembers(CheckFragment fragment) {
            com.oblera.hasznaltauto.features.calvovia.steps.check.CheckFragmentInjector.injectEventManager(fragment,
                    (com.oblera.hasznaltauto.manager.EventManager) SingletonComponentImpl.accessEventManagerProvider(singletonComponent).get());
            return fragment;
        }

        private ComparisonFragment injectComparisonFragmentMembers(ComparisonFragment fragment) {
            com.oblera.hasznaltauto.features.comparison.view.ComparisonFragmentInjector.injectEventManager(fragment,
                    (com.oblera.hasznaltauto.manager.EventManager) SingletonComponentImpl.accessEventManagerProvider(singletonComponent).get());
            return fragment;
        }

        private FavouriteListFragment injectFavouriteListFragmentMembers(FavouriteListFragment fragment) {
            com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragmentInjector.injectTracker(fragment, (tracking.Tracker) SingletonComponentImpl.accessTrackerProvider(singletonComponent).get());
            com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragmentInjector.injectSettingsManager(fragment,
                    (com.oblera.hasznaltauto.manager.SettingsManager) SingletonComponentImpl.accessSettingsManagerProvider(singletonComponent).get());
            com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragmentInjector.injectEventManager(fragment,
                    (com.oblera.hasznaltauto.manager.EventManager) SingletonComponentImpl.accessEventManagerProvider(singletonComponent).get());
            return fragment;
        }

        private FullscreenGalleryFragment injectFullscreenGalleryFragmentMembers(FullscreenGalleryFragment fragment) {
            FullscreenGalleryFragmentInjector.injectSettingsManager(fragment, (com.oblera.hasznaltauto.manager.SettingsManager) SingletonComponentImpl.accessSettingsManagerProvider(singletonComponent).get());
            return fragment;
        }

        /**
         * Five login use cases, each new per fragment, all wrapping the same user repository. The
         * tracker and event manager are shared.
         */
        private LoginFragment injectLoginFragmentMembers(LoginFragment fragment) {
            loginui.LoginFragmentInjector.injectTracker(fragment, (tracking.Tracker) SingletonComponentImpl.accessTrackerProvider(singletonComponent).get());
            loginui.LoginFragmentInjector.injectGetUserUseCase(fragment, getUserUseCase());
            loginui.LoginFragmentInjector.injectLoginTokenUseCase(fragment, loginTokenUseCase());
            loginui.LoginFragmentInjector.injectSocialLoginUseCase(fragment, socialLoginUseCase());
            loginui.LoginFragmentInjector.injectLoginStateUseCase(fragment, loginStateUseCase());
            loginui.LoginFragmentInjector.injectLoginUseCase(fragment, loginUseCase());
            loginui.LoginFragmentInjector.injectEventManager(fragment, (com.oblera.hasznaltauto.manager.EventManager) SingletonComponentImpl.accessEventManagerProvider(singletonComponent).get());
            return fragment;
        }

        private ProfileFragment injectProfileFragmentMembers(ProfileFragment fragment) {
            com.oblera.hasznaltauto.features.profile.ui.pages.profile.ProfileFragmentInjector.injectTracker(fragment, (tracking.Tracker) SingletonComponentImpl.accessTrackerProvider(singletonComponent).get());
            return fragment;
        }

        private RegistrationFragment injectRegistrationFragmentMembers(RegistrationFragment fragment) {
            com.oblera.hasznaltauto.features.registration.view.RegistrationFragmentInjector.injectEventManager(fragment,
                    (com.oblera.hasznaltauto.manager.EventManager) SingletonComponentImpl.accessEventManagerProvider(singletonComponent).get());
            return fragment;
        }

        private SavedSearchListFragment injectSavedSearchListFragmentMembers(SavedSearchListFragment fragment) {
            com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing.SavedSearchListFragmentInjector.injectTracker(fragment,
                    (tracking.Tracker) SingletonComponentImpl.accessTrackerProvider(singletonComponent).get());
            return fragment;
        }

        private login.LoginUseCase loginUseCase() {
            return new login.LoginUseCase((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        private login.SocialLoginUseCase socialLoginUseCase() {
            return new login.SocialLoginUseCase((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        private login.LoginStateUseCase loginStateUseCase() {
            return new login.LoginStateUseCase((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        private login.LoginTokenUseCase loginTokenUseCase() {
            return new login.LoginTokenUseCase((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        /**
         * Same construction as the view model scope's getUserUseCase, but this is a separate
         * method and instance.
         */
        private user.GetUserUseCase getUserUseCase() {
            return new user.GetUserUseCase((user.UserRepository) SingletonComponentImpl.accessUserRepositoryProvider(singletonComponent).get());
        }

        @Override
        public void injectLoginFragment(LoginFragment fragment) {
            injectLoginFragmentMembers(fragment);
        }

        /**
         * Empty methods mean the fragment gets nothing from this graph.
         */
        @Override
        public void injectGalleryEditFragment(GalleryEditFragment fragment) {}

        @Override
        public void injectPermissionDeniedFragment(PermissionDeniedFragment fragment) {}

        @Override
        public void injectComparisonFragment(ComparisonFragment fragment) {
            injectComparisonFragmentMembers(fragment);
        }

        @Override
        public void injectGalleryDeleteFragment(GalleryDeleteFragment fragment) {}

        @Override
        public void injectDeleteFragment(DeleteFragment fragment) {}

        @Override
        public void injectParamListFragment(ParamListFragment fragment) {}

        @Override
        public void injectVinInputFragment(VinInputFragment fragment) {}

        @Override
        public void injectEmailEditFragment(EmailEditFragment fragment) {}

        @Override
        public void injectTextInputFragment(TextInputFragment fragment) {}

        @Override
        public void injectAdViewFragment(AdViewFragment fragment) {
            injectAdViewFragmentMembers(fragment);
        }

        @Override
        public void injectDatePickerFragment(DatePickerFragment fragment) {}

        @Override
        public void injectSaveSearchFragment(SaveSearchFragment fragment) {}

        @Override
        public factories.ViewModelFactories.InternalFactory viewModelFactories() {
            // Delegates to the activity, so fragments and their activity resolve view models
            // through the same key map and the same retained scope.
            return activityComponent.viewModelFactories();
        }

        @Override
        public void injectNumberInputFragment(NumberInputFragment fragment) {}

        @Override
        public void injectSuccessFragment(SuccessFragment fragment) {}

        @Override
        public void injectProfileFragment(ProfileFragment fragment) {
            injectProfileFragmentMembers(fragment);
        }

        @Override
        public void injectCheckFragment(CheckFragment fragment) {
            injectCheckFragmentMembers(fragment);
        }

        @Override
        public void injectRegistrationFragment(RegistrationFragment fragment) {
            injectRegistrationFragmentMembers(fragment);
        }

        @Override
        public void injectNameEditFragment(NameEditFragment fragment) {}

        @Override
        public void injectReportingFragment(ReportingFragment fragment) {}

        @Override
        public void injectReportingSuccessFragment(ReportingSuccessFragment fragment) {}

        @Override
        public void injectProfileNameEditFragment(com.oblera.hasznaltauto.features.profile.ui.pages.name.NameEditFragment fragment) {}

        @Override
        public void injectSaveSearchSuccessFragment(SaveSearchSuccessFragment fragment) {}

        @Override
        public void injectDeleteAccountSuccessFragment(DeleteAccountSuccessFragment fragment) {}

        @Override
        public void injectSelectionFragment(SelectionFragment fragment) {}

        @Override
        public void injectPasswordResetFragment(PasswordResetFragment fragment) {}

        @Override
        public void injectInsertionFullscreenGalleryFragment(com.oblera.hasznaltauto.features.calvovia.steps.fullscreen.FullscreenGalleryFragment fragment) {}

        @Override
        public void injectDeletePhotoDialogFragment(DeletePhotoDialogFragment fragment) {}

        @Override
        public void injectOnboardingFragment(OnboardingFragment fragment) {}

        @Override
        public void injectGalleryFragment(GalleryFragment fragment) {}

        @Override
        public void injectListInputFragment(ListInputFragment fragment) {}

        @Override
        public void injectSavedSearchEditFragment(SavedSearchEditFragment fragment) {}

        @Override
        public void injectFullscreenGalleryFragment(FullscreenGalleryFragment fragment) {
            injectFullscreenGalleryFragmentMembers(fragment);
        }

        @Override
        public void injectPhoneInputFragment(PhoneInputFragment fragment) {}

        @Override
        public void injectThemeSwitcherBottomSheetFragment(ThemeSwitcherBottomSheetFragment fragment) {}

        @Override
        public void injectImageUploadFragment(ImageUploadFragment fragment) {}

        @Override
        public void injectFavouriteListFragment(FavouriteListFragment fragment) {
            injectFavouriteListFragmentMembers(fragment);
        }

        @Override
        public void injectSavedSearchListFragment(SavedSearchListFragment fragment) {
            injectSavedSearchListFragmentMembers(fragment);
        }

        /**
         * The fragment argument is only checked by the builder and is not kept.
         */
        private FragmentComponentImpl(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, ActivityComponentImpl activityComponentParam, Fragment fragment) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
            activityComponent = activityComponentParam;
        }
    }

    /**
     * Builders below all follow one rule: setters reject null immediately, and build() rejects a
     * missing required instance. Calling a setter twice keeps the last value.
     */
    private static final class ServiceComponentBuilder implements builders.ServiceBuilder {
        private Service service;
        private final SingletonComponentImpl singletonComponent;

        @Override
        public AppServiceComponent build() {
            // Fails if service(...) was never called, even though the built component does not
            // keep the service.
            inject.Checks.required(service, Service.class);
            return new ServiceComponentImpl(singletonComponent, service);
        }

        @Override
        public ServiceComponentBuilder service(Service instance) {
            service = (Service) inject.Checks.notNull(instance);
            return this;
        }

        private ServiceComponentBuilder(SingletonComponentImpl singletonComponentParam) {
            singletonComponent = singletonComponentParam;
        }
    }

    private static final class ViewModelComponentBuilder implements builders.ViewModelBuilder {
        private W_2 savedState;
        private scopes.ViewModelLifetime viewModelLifetime;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;

        /**
         * Both the saved state and the lifetime are required, although the component only passes
         * them to initialize().
         */
        @Override
        public AppViewModelComponent build() {
            inject.Checks.required(savedState, W_2.class);
            inject.Checks.required(viewModelLifetime, scopes.ViewModelLifetime.class);
            // A new scope module is created for each build, so AccountPreferences and the other
            // memoized repositories are never shared between two view model components.
            return new ViewModelComponentImpl(singletonComponent, retainedComponent, new ViewModelScopeModule(), savedState, viewModelLifetime);
        }

        @Override
        public ViewModelComponentBuilder savedState(W_2 instance) {
            savedState = (W_2) inject.Checks.notNull(instance);
            return this;
        }

        @Override
        public ViewModelComponentBuilder lifetime(scopes.ViewModelLifetime instance) {
            viewModelLifetime = (scopes.ViewModelLifetime) inject.Checks.notNull(instance);
            return this;
        }

        private ViewModelComponentBuilder(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
        }
    }

    private static final class FragmentComponentBuilder implements builders.FragmentBuilder {
        private Fragment fragment;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public AppFragmentComponent build() {
            // The fragment is required here even though FragmentComponentImpl does not store it.
            inject.Checks.required(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, retainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment instance) {
            fragment = (Fragment) inject.Checks.notNull(instance);
            return this;
        }

        private FragmentComponentBuilder(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, ActivityComponentImpl activityComponentParam) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
            activityComponent = activityComponentParam;
        }
    }

    private static final class ActivityComponentBuilder implements builders.ActivityBuilder {
        private Activity activity;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;

        @Override
        public ActivityComponentBuilder activity(Activity instance) {
            activity = (Activity) inject.Checks.notNull(instance);
            return this;
        }

        @Override
        public AppActivityComponent build() {
            // The activity is required here and is not stored by ActivityComponentImpl.
            inject.Checks.required(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, retainedComponent, activity);
        }

        private ActivityComponentBuilder(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
        }
    }

    private static final class ActivityRetainedComponentBuilder implements builders.RetainedBuilder {
        private retained.StateHolder stateHolder;
        private final SingletonComponentImpl singletonComponent;

        @Override
        public AppRetainedComponent build() {
            // The state holder is required and then passed to initialize(), where the providers do
            // not read it.
            inject.Checks.required(stateHolder, retained.StateHolder.class);
            return new ActivityRetainedComponentImpl(singletonComponent, stateHolder);
        }

        @Override
        public ActivityRetainedComponentBuilder stateHolder(retained.StateHolder instance) {
            stateHolder = (retained.StateHolder) inject.Checks.notNull(instance);
            return this;
        }

        private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponentParam) {
            singletonComponent = singletonComponentParam;
        }
    }
}
