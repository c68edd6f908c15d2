/*
 * Wires the app's object graph for Dagger Hilt as a tree of components: a root built from three
 * modules, then retained, activity, fragment, service and view model components, each made by a
 * builder that holds the component above it. Child components keep references to their parents and
 * call the root's accessors, so objects the root memoizes are shared by every screen that asks for
 * them. These include the HTTP stack, both API clients, the session and the settings. Most use
 * cases and trackers are built fresh on each request. Each memoizing component wires its providers
 * in initialize() during construction, and each provider switches on an integer id to create its
 * object only on the first get(). View models are found by class name: the activity component's
 * key set and the view model component's provider map both come from the strings in ProviderKeys.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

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
import com.oblera.hasznaltauto.features.adview.view.FullscreenGalleryFragment;
import com.oblera.hasznaltauto.features.adview.view.FullscreenGalleryFragmentInjector;
import com.oblera.hasznaltauto.features.comparison.view.ComparisonFragment;
import com.oblera.hasznaltauto.features.favourite.FavouriteListActivity;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragment;
import com.oblera.hasznaltauto.features.favourite.pages.selection.SelectionFragment;
import com.oblera.hasznaltauto.features.login.view.LoginActivity;
import com.oblera.hasznaltauto.features.login.view.LoginFragment;
import com.oblera.hasznaltauto.features.messaging.MessagingService;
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

import app.session.SessionManager2;
import com.oblera.hasznaltauto.features.adview.view.AdDetailViewModel;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.ListInputFragment;
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone.PhoneInputFragment;
import com.oblera.hasznaltauto.features.profile.ui.pages.delete.DeleteFragment;
import com.oblera.hasznaltauto.features.profile.ui.pages.delete.success.DeleteAccountSuccessFragment;
import com.oblera.hasznaltauto.features.profile.ui.pages.email.EmailEditFragment;
import com.oblera.hasznaltauto.features.profile.ui.pages.password.PasswordResetFragment;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class AppComponent2 {
    /**
     * Returns a fresh builder on each call. Nothing is shared between builders until build()
     * creates a root component from the modules it holds.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects modules before building. Only the context module must be supplied; the other two
     * fall back to no-argument instances in build().
     */
    public static final class Builder {
        /**
         * Stays null unless set before build(), which then substitutes a new AppModule. The
         * network module on the next line follows the same rule.
         */
        private AppModule appModule;
        private com.oblera.hasznaltauto.network.NetworkModule networkModule;
        private ApplicationContextModule contextModule;

        /**
         * Required input. A null module fails here at once through checkNotNull instead of later
         * in build(). Calling the method twice keeps the last module passed.
         */
        public Builder contextModule(ApplicationContextModule module) {
            contextModule = (ApplicationContextModule) Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The defaults are filled in before the required check. A builder used without
         * contextModule still fails, but only after creating the two default modules.
         */
        public AppSingletonComponent build() {
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (networkModule == null) {
                networkModule = new com.oblera.hasznaltauto.network.NetworkModule();
            }
            Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
            // Each build() call makes a new, independent root. Two builds on one builder give two
            // graphs that share the three module objects but none of the memoized dependencies,
            // because each SingletonComponentImpl wires its own providers.
            return new SingletonComponentImpl(appModule, networkModule, contextModule);
        }

        /**
         * Private, so builder() is the only way to obtain an instance.
         */
        private Builder() {}
    }

    /**
     * Root scope. Each field ending in Provider is memoized in initialize(), so its object is
     * created on the first get() and reused for the life of this component. The private factory
     * methods such as userRepository() are not memoized and return a new object on every call.
     */
    private static final class SingletonComponentImpl extends AppSingletonComponent {
        /**
         * The first five providers form the network chain. The interceptor, client, Gson and
         * converter factory feed the rest adapter, which both API providers then read.
         */
        private Provider loggingInterceptorProvider;
        private Provider httpClientProvider;
        private Provider gsonProvider;
        private Provider converterFactoryProvider;
        private Provider restAdapterProvider;
        private Provider primaryApiProvider;
        /**
         * The session (id 6) is built from the context (id 7), so the first session() call also
         * creates the context when nothing asked for it earlier.
         */
        private Provider contextProvider;
        private Provider sessionProvider;
        private Provider secondaryApiProvider;
        private Provider errorHandlerProvider;
        private Provider trackerProvider;
        private Provider eventManagerProvider;
        private Provider settingsManagerProvider;
        private Provider dataStoreProvider;
        /**
         * Filled by case 14 and read only by the AdListPresenter injection, which casts its value
         * to VeldanorManager.
         */
        private Provider veldanorManagerProvider;
        /**
         * One consent manager for the whole graph. The application object, MainActivity and
         * SettingsFragment all receive this same instance.
         */
        private Provider consentManagerProvider;
        private Provider userRepositoryProvider;
        private Provider savedSearchRepositoryProvider;
        /**
         * Has no accessor method. The view model component reads the field directly in
         * registrationRepository().
         */
        private Provider configManagerProvider;
        private Provider adCacheProvider;
        private Provider pageViewTrackerProvider;
        /**
         * Alias of this. It is handed to every provider and child builder as the root reference,
         * and because it is set at field initialization it is already non-null when initialize()
         * runs.
         */
        private final SingletonComponentImpl singletonComponent = this;
        private final com.oblera.hasznaltauto.network.NetworkModule networkModule;
        private final AppModule appModule;
        private final ApplicationContextModule contextModule;

        /**
         * Lets the nested SingletonProvider reach the module a case needs. The field is read at
         * get() time, after the constructor has stored it.
         */
        static com.oblera.hasznaltauto.network.NetworkModule accessNetworkModule(SingletonComponentImpl component) {
            return component.networkModule;
        }

        static AppModule accessAppModule(SingletonComponentImpl component) {
            return component.appModule;
        }

        static ApplicationContextModule accessContextModule(SingletonComponentImpl component) {
            return component.contextModule;
        }

        /**
         * This and the accessors below cast the result of a memoized provider, so repeated calls
         * return the same object for the life of the component.
         */
        Context context() {
            return (Context) contextProvider.get();
        }

        /**
         * The only accessor here that overrides a member of AppSingletonComponent. The others have
         * package access and are used by the child components and the providers.
         */
        @Override
        public api.AdApi adApi() {
            return (api.AdApi) primaryApiProvider.get();
        }

        /**
         * Built in case 8 from the same memoized rest adapter as adApi(). Asking for it first
         * still creates the whole client chain once.
         */
        api.ReportApi reportApi() {
            return (api.ReportApi) secondaryApiProvider.get();
        }

        SessionManager2 session() {
            return (SessionManager2) sessionProvider.get();
        }

        app.network.error.ErrorHandler errorHandler() {
            return (app.network.error.ErrorHandler) errorHandlerProvider.get();
        }

        analytics.AnalyticsTracker tracker() {
            return (analytics.AnalyticsTracker) trackerProvider.get();
        }

        com.oblera.hasznaltauto.manager.EventTracker eventTracker() {
            return (com.oblera.hasznaltauto.manager.EventTracker) eventManagerProvider.get();
        }

        com.oblera.hasznaltauto.manager.LocalSettings localSettings() {
            return (com.oblera.hasznaltauto.manager.LocalSettings) settingsManagerProvider.get();
        }

        storage.DataStore dataStore() {
            return (storage.DataStore) dataStoreProvider.get();
        }

        /**
         * Returns the object memoized by case 16. Its first call pulls reportApi() and
         * errorHandler(), and therefore builds the network chain if no API was requested before.
         */
        repository.UserRepository userRepository() {
            return (repository.UserRepository) userRepositoryProvider.get();
        }

        /**
         * Memoized by case 17. It is built over the secondary API and the error handler, so every
         * caller, including the saved search view models, gets one repository.
         */
        savedsearch.repository.SavedSearchRepositoryImpl savedSearchRepository() {
            return (savedsearch.repository.SavedSearchRepositoryImpl) savedSearchRepositoryProvider.get();
        }

        advertisement.domain.AdCache adCache() {
            return (advertisement.domain.AdCache) adCacheProvider.get();
        }

        app.tracking.PageViewTracker pageViewTracker() {
            return (app.tracking.PageViewTracker) pageViewTrackerProvider.get();
        }

        /**
         * Built anew on each call and not cached. Only the session manager is shared.
         */
        private H7.NotificationHandler notificationHandler() {
            return new H7.NotificationHandler(session(), new H7.SavedSearchNotifier(context()));
        }

        /**
         * Built anew on each call from the memoized user repository and session. The coroutines IO
         * dispatcher is passed as the third argument.
         */
        private H7.PushTokenRefresher pushTokenRefresher() {
            return new H7.PushTokenRefresher(userRepository(), session(), kotlinx.coroutines.Dispatchers.getIO());
        }

        /**
         * Only wires providers; no dependency is created here. The order of the assignments does
         * not matter, because each SingletonProvider reads the other provider fields inside get(),
         * which cannot run until the constructor has finished. The ids follow the switch in
         * SingletonProvider, not the order of the fields.
         */
        private void initialize() {
            loggingInterceptorProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 3));
            httpClientProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 2));
            gsonProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 5));
            converterFactoryProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 4));
            restAdapterProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 1));
            // Trace of the first adApi() call: case 0 asks for the adapter (1). The adapter asks
            // for the client (2), and the client for the interceptor (3). The adapter then asks
            // for the converter factory (4), which asks for Gson (5). Six objects are created and
            // cached, and a later reportApi() runs only case 8, reusing the cached adapter.
            primaryApiProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 0));
            contextProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 7));
            sessionProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 6));
            secondaryApiProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 8));
            errorHandlerProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 9));
            trackerProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 10));
            eventManagerProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 11));
            settingsManagerProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 12));
            dataStoreProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 13));
            veldanorManagerProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 14));
            consentManagerProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 15));
            userRepositoryProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 16));
            savedSearchRepositoryProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 17));
            configManagerProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 18));
            adCacheProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 19));
            pageViewTrackerProvider = DoubleCheck.provider(new SingletonProvider(singletonComponent, 20));
        }

        /**
         * The public inject and build methods below only delegate to the members injectors of
         * each class, which set its injected fields.
         */
        @Override
        public void injectHasznaltauto(Hasznaltauto hasznaltauto) {
            // Sets only the consent manager on the application object. If nothing read it before,
            // this call creates it through case 15.
            hasznaltauto.setConsentManager((app.consent.ConsentManager) consentManagerProvider.get());
        }

        @Override
        public void inject(app.navigation.BaseActivity activity) {
            // Every BaseActivity gets the single DataStore created by case 13.
            app.navigation.ActivityInjector.injectDataComponent(activity, dataStore());
        }

        @Override
        public void inject(SessionManager2 session) {
            // Sets the primary API as the push service of the session manager passed in. The
            // memoized session from case 6 is affected only if it is the object given here.
            app.session.SessionManagerHelper.setPushService(session, adApi());
        }

        @Override
        public void inject(base.BasePresenter presenter) {
            // Base presenters receive the primary API and the shared session, both memoized in the
            // root.
            base.BasePresenterInjector.inject(presenter, adApi(), session());
        }

        @Override
        public void inject(app.login.LoginPresenter presenter) {
            // Runs the base injection first and then adds the secondary API, so a login presenter
            // holds both API clients.
            base.BasePresenterInjector.inject(presenter, adApi(), session());
            app.login.LoginPresenterInjector.injectApi(presenter, reportApi());
        }

        @Override
        public void inject(app.ads.list.AdListPresenter presenter) {
            // All five values come from memoized root providers, so every list presenter shares
            // the same context, API, session, event tracker and the case 14 object cast to
            // VeldanorManager.
            presenter.setContext(context());
            presenter.setApi(adApi());
            presenter.setSessionManager(session());
            presenter.setAnalyticsManager(eventTracker());
            presenter.setVeldanorManager((com.oblera.hasznaltauto.manager.VeldanorManager) veldanorManagerProvider.get());
        }

        @Override
        public void inject(com.oblera.hasznaltauto.manager.PriorityPresenter presenter) {
            // Priority presenters receive only the primary API.
            com.oblera.hasznaltauto.manager.PriorityPresenterInjector.injectApi(presenter, adApi());
        }

        @Override
        public void inject(prioritylist.PriorityAdListPresenterImpl presenter) {
            // Passes the shared context and primary API to the static injector in one call.
            prioritylist.PriorityAdListPresenterInjector.inject(presenter, context(), adApi());
        }

        @Override
        public void inject(notificationmvp.NotificationPresenterImpl presenter) {
            // Notification presenters get the secondary API, while trader detail presenters below
            // get the primary one.
            presenter.setApi(reportApi());
        }

        @Override
        public void inject(traderdetail.TraderDetailPresenterImpl presenter) {
            presenter.setApi(adApi());
        }

        @Override
        public void inject(com.oblera.hasznaltauto.network.TokenAuthenticator authenticator) {
            // The token authenticator gets the secondary API and the shared session. Both are
            // memoized, so it sees the same session that presenters update.
            com.oblera.hasznaltauto.network.TokenAuthenticatorInjector.injectAuthApi(authenticator, reportApi());
            com.oblera.hasznaltauto.network.TokenAuthenticatorInjector.injectStorage(authenticator, session());
        }

        @Override
        public void inject(GenericAccountService.AccountAuthenticator authenticator) {
            // The account authenticator receives only the secondary API.
            com.oblera.hasznaltauto.manager.account.AccountAuthenticatorInjector.injectAuthApi(authenticator, reportApi());
        }

        /**
         * The presenter is per fragment; the session manager and consent manager are shared.
         */
        @Override
        public void inject(SettingsFragment fragment) {
            fragment.setPresenter(new com.oblera.hasznaltauto.features.settings.LocationSettingsPresenter(localSettings()));
            fragment.setSessionManager(session());
            fragment.setConsentManager((app.consent.ConsentManager) consentManagerProvider.get());
        }

        @Override
        public void inject(PriorityAdListFragment fragment) {
            // The shared DataStore is what the injector places into the fragment.
            com.oblera.hasznaltauto.features.smspriority.view.PriorityAdListFragmentInjector.injectViewModelFactory(fragment, dataStore());
        }

        @Override
        public void inject(com.oblera.hasznaltauto.features.trader.list.view.TradersListActivity activity) {
            // Performs the same DataStore injection as for BaseActivity and then sets the primary
            // API on the activity.
            app.navigation.ActivityInjector.injectDataComponent(activity, dataStore());
            activity.setApi(adApi());
        }

        @Override
        public void injectTradersAdListFragment(TradersAdListFragment fragment) {
            // The tracker is the GlobalTracker INSTANCE object rather than one of this graph's
            // trackers; the API is the memoized primary client.
            fragment.setTracker(app.tracking.GlobalTracker.INSTANCE);
            fragment.setApi(adApi());
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Returns a new builder on each call. It needs a Service before build().
            return new ServiceComponentBuilderImpl(singletonComponent);
        }

        /**
         * Returns an empty set: the fragments' getContext fix stays on.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Returns a new builder on each call. Each retained component it builds has its own
            // memoized lifecycle and insertion store.
            return new ActivityRetainedComponentBuilderImpl(singletonComponent);
        }

        /**
         * The modules are stored before initialize(), and cases read them through the static
         * accessors when get() first runs. Since initialize() runs last, the component is complete
         * when the constructor returns.
         */
        private SingletonComponentImpl(AppModule appModuleParam, com.oblera.hasznaltauto.network.NetworkModule networkModuleParam, ApplicationContextModule contextModuleParam) {
            networkModule = networkModuleParam;
            appModule = appModuleParam;
            contextModule = contextModuleParam;
            initialize();
        }

        private static final class SingletonProvider implements Provider {
            private final SingletonComponentImpl component;
            private final int id;

            /**
             * The id picks the switch case in get(). Each instance is created with one id from 0
             * to 20 in initialize().
             */
            SingletonProvider(SingletonComponentImpl componentParam, int idParam) {
                component = componentParam;
                id = idParam;
            }

            // Creates the dependency that belongs to this provider's index.
            @Override
            public Object get() {
                // Each case builds one object from a module or a constructor and pulls its
                // dependencies through the root's other providers, which creates them on their
                // first use. Because initialize() wraps every SingletonProvider in DoubleCheck,
                // each case runs at most once per root component.
                switch (id) {
                    case 0:
                        // Depends on the rest adapter from case 1. Case 8 reads the same memoized
                        // adapter, so both APIs share one adapter, one HTTP client and one Gson.
                        return com.oblera.hasznaltauto.network.UserApiProvider.provideUserApi(SingletonComponentImpl.accessNetworkModule(component), (retrofit2.Retrofit) component.restAdapterProvider.get());
                    case 1:
                        return com.oblera.hasznaltauto.network.RetrofitProvider.provideRetrofit(SingletonComponentImpl.accessNetworkModule(component), (okhttp3.OkHttpClient) component.httpClientProvider.get(),
                                (retrofit2.Converter.Factory) component.converterFactoryProvider.get());
                    case 2:
                        return com.oblera.hasznaltauto.network.OkHttpClientProvider.provideOkHttpClient(SingletonComponentImpl.accessNetworkModule(component), (okhttp3.logging.HttpLoggingInterceptor) component.loggingInterceptorProvider.get());
                    case 3:
                        return com.oblera.hasznaltauto.network.LoggingInterceptorProvider.provideLoggingInterceptor(SingletonComponentImpl.accessNetworkModule(component));
                    case 4:
                        return com.oblera.hasznaltauto.network.ConverterFactoryProvider.provideConverterFactory(SingletonComponentImpl.accessNetworkModule(component), (Gson) component.gsonProvider.get());
                    case 5:
                        return com.oblera.hasznaltauto.network.GsonProvider.provideGson(SingletonComponentImpl.accessNetworkModule(component));
                    case 6:
                        // The session comes from the network module and the context of case 7. The
                        // session() accessor casts the result to SessionManager2.
                        return com.oblera.hasznaltauto.network.StorageProvider.provideStorage(SingletonComponentImpl.accessNetworkModule(component), component.context());
                    case 7:
                        // Takes the context from the application context module and passes it
                        // through AppModule.provideAppContext. Every context() call in the graph
                        // returns this result.
                        return SingletonComponentImpl.accessAppModule(component).provideAppContext(ApplicationContextModule_ProvideContextFactory.provideContext(SingletonComponentImpl.accessContextModule(component)));
                    case 8:
                        return com.oblera.hasznaltauto.network.AuthApiProvider.provideAuthApi(SingletonComponentImpl.accessNetworkModule(component), (retrofit2.Retrofit) component.restAdapterProvider.get());
                    case 9:
                        // Comes from AppModule.provideErrorMapper, and errorHandler() casts the
                        // result to ErrorHandler.
                        return SingletonComponentImpl.accessAppModule(component).provideErrorMapper();
                    case 10:
                        return new analytics.AnalyticsTracker();
                    case 11:
                        return new com.oblera.hasznaltauto.manager.EventTracker();
                    case 12:
                        return new com.oblera.hasznaltauto.manager.LocalSettings();
                    case 13:
                        return new storage.DataStore();
                    case 14:
                        // Built by SessionManagerProvider from the network module and the context.
                        // It is stored in veldanorManagerProvider and cast to VeldanorManager
                        // where it is injected.
                        return com.oblera.hasznaltauto.network.SessionManagerProvider.provideSessionManager(SingletonComponentImpl.accessNetworkModule(component), component.context());
                    case 15:
                        return new app.consent.ConsentManager();
                    case 16:
                        // Takes the secondary API, the error handler and a fresh UserMapper. The
                        // mapper is the only part that is not shared.
                        return new app.user.data.UserRepositoryImpl(component.reportApi(), component.errorHandler(), new mapper.UserMapper());
                    case 17:
                        return new savedsearch.repository.SavedSearchRepositoryImpl(component.reportApi(), component.errorHandler());
                    case 18:
                        // Obtained through ConfigManager.getOrCreate with the context instead of a
                        // constructor, and the root memoizes whatever it returns.
                        return ConfigManager.getOrCreate(component.context());
                    case 19:
                        return new advertisement.domain.AdCache();
                    case 20:
                        return new app.tracking.PageViewTracker();
                    default:
                        // Any id outside 0 to 20 throws AssertionError with the id. initialize()
                        // passes each id from 0 to 20 exactly once.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-service component. It injects only MessagingService and takes every dependency from the
     * root.
     */
    private static final class ServiceComponentImpl extends AppServiceComponent {
        private final ServiceComponentImpl serviceComponent = this;
        private final SingletonComponentImpl singletonComponent;

        @Override
        public void injectMessagingService(MessagingService service) {
            // Each injection creates a new handler and a new push token refresher, both built over
            // the root's shared session.
            service.setHandleNotification(singletonComponent.notificationHandler());
            service.setRefreshPushToken(singletonComponent.pushTokenRefresher());
        }

        /**
         * Keeps only the root reference.
         */
        private ServiceComponentImpl(SingletonComponentImpl singletonComponentParam, Service service) {
            singletonComponent = singletonComponentParam;
        }
    }

    /**
     * Retained-scope component holding two memoized providers: the retained lifecycle and the
     * insertion store (CalvoViaRepository). Every activity and view model component built under
     * one instance sees the same store. In particular, the check, gallery, image upload, list
     * input, parameter list and phone input view models read one store.
     */
    private static final class ActivityRetainedComponentImpl extends AppRetainedComponent {
        private Provider lifetimeProvider;
        private Provider insertionStoreProvider;
        private final ActivityRetainedComponentImpl retainedComponent = this;
        private final SingletonComponentImpl singletonComponent;

        /**
         * Memoized per retained component, so repeated calls within it return one store. A
         * different retained component gets a different store.
         */
        calvovia.form.CalvoViaRepository insertionStore() {
            return (calvovia.form.CalvoViaRepository) insertionStoreProvider.get();
        }

        /**
         * Both providers are wrapped in DoubleCheck, so each object is created once per retained
         * component.
         */
        private void initialize(SavedStateHandleHolder stateHolder) {
            lifetimeProvider = DoubleCheck.provider(new RetainedProvider(singletonComponent, retainedComponent, 0));
            insertionStoreProvider = DoubleCheck.provider(new RetainedProvider(singletonComponent, retainedComponent, 1));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the same lifecycle object for the whole life of this component.
            return (ActivityRetainedLifecycle) lifetimeProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new activity builder tied to this retained component and the
            // root.
            return new ActivityComponentBuilderImpl(singletonComponent, retainedComponent);
        }

        /**
         * The root is stored before initialize(), because the providers created there copy the
         * root reference at construction; reversing the order would hand them null.
         */
        private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentParam, SavedStateHandleHolder stateHolder) {
            singletonComponent = singletonComponentParam;
            initialize(stateHolder);
        }

        private static final class RetainedProvider implements Provider {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl retainedComponent;
            private final int id;

            RetainedProvider(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, int idParam) {
                singletonComponent = singletonComponentParam;
                retainedComponent = retainedComponentParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Id 1 builds the store, id 0 the retained lifecycle, and any other id throws.
                int index = id;
                if (index != 0) {
                    if (index != 1) {
                        throw new AssertionError(id);
                    }
                    // The store takes the root API, settings and context. Only the store itself
                    // is per retained scope.
                    return new calvovia.form.CalvoViaRepository(singletonComponent.adApi(), singletonComponent.localSettings(), singletonComponent.context());
                }
                // Obtained from Hilt's lifecycle module factory. The memoized lifetimeProvider
                // field keeps it to one lifecycle per retained component.
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Per view model scope. The view model providers are not memoized, so every get() builds a new
     * view model. The repositories at 3, 5 and 16 are memoized, so view models created from one
     * component share them.
     */
    private static final class ViewModelComponentImpl extends AppViewModelComponent {
        /**
         * Providers for the view models and for three repositories, indexed by the ids of
         * ViewModelScopedProvider.get(). The repositories have no entry in the view model map.
         */
        private Provider adViewModelProvider;
        private Provider checkViewModelProvider;
        private Provider listingRepositoryProvider;
        private Provider listingViewModelProvider;
        private Provider favouriteRepositoryProvider;
        private Provider favouriteListingViewModelProvider;
        private Provider galleryViewModelProvider;
        private Provider imageUploadViewModelProvider;
        private Provider listInputViewModelProvider;
        private Provider registrationViewModelProvider;
        private Provider paramListViewModelProvider;
        private Provider phoneInputViewModelProvider;
        private Provider onboardingViewModelProvider;
        private Provider accountViewModelProvider;
        private Provider reportRepositoryProvider;
        private Provider reportingViewModelProvider;
        private Provider searchAlertViewModelProvider;
        private Provider savedSearchesViewModelProvider;
        private Provider selectionViewModelProvider;
        private Provider themeSwitcherViewModelProvider;
        private final ViewModelComponentImpl viewModelComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;

        /**
         * Not memoized: each call builds a new repository over the secondary API and the root's
         * ConfigManager. Case 9 therefore calls it once and passes the result to all three of its
         * users.
         */
        private repository.RegistrationRepositoryImpl registrationRepository() {
            return new repository.RegistrationRepositoryImpl(singletonComponent.reportApi(), (ConfigManager) singletonComponent.configManagerProvider.get());
        }

        /**
         * A new permission object per call, built around the application context. The onboarding,
         * profile, save search and saved search edit view models each get their own.
         */
        private app.permissions.GetPushPermission getPushPermission() {
            return new app.permissions.GetPushPermission(singletonComponent.context());
        }

        /**
         * Ids 3, 5 and 16 are wrapped in Memoizer because they are repositories shared by several
         * view models. The rest are left unwrapped so each request yields a new view model. The
         * savedState and viewModelLifetime arguments are not used by these providers.
         */
        private void initialize(SavedStateHandle savedState, ViewModelLifecycle viewModelLifetime) {
            adViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 0);
            checkViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 1);
            // The memoized repository is created lazily. The comparison view model (2) reaches it
            // through both of its use cases, and both end up with the same instance.
            listingRepositoryProvider = DoubleCheck.provider(new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 3));
            listingViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 2);
            favouriteRepositoryProvider = DoubleCheck.provider(new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 5));
            favouriteListingViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 4);
            galleryViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 6);
            imageUploadViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 7);
            listInputViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 8);
            registrationViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 9);
            paramListViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 10);
            phoneInputViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 11);
            onboardingViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 12);
            accountViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 13);
            // The report repository (id 16) is memoized. The reporting view model (id 15) reads it
            // once and gives it to both of its use cases.
            reportRepositoryProvider = DoubleCheck.provider(new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 16));
            reportingViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 15);
            searchAlertViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 17);
            savedSearchesViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 18);
            selectionViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 19);
            themeSwitcherViewModelProvider = new ViewModelScopedProvider(singletonComponent, retainedComponent, viewModelComponent, 20);
        }

        /**
         * One entry per view model. The key strings in ProviderKeys must match those in
         * ActivityComponentImpl.ModuleKeys, otherwise a view model found by one map cannot be
         * found in the other.
         */
        @Override
        public Map getHiltViewModelMap() {
            // A new map is built on each call, but its values are this component's provider
            // fields, so repeated lookups still share the memoized repositories. It holds 17
            // entries, one per view model key.
            Map<String, Provider> map = new HashMap<>();
            map.put(ProviderKeys.adViewKey, adViewModelProvider);
            map.put(ProviderKeys.checkKey, checkViewModelProvider);
            map.put(ProviderKeys.listingKey, listingViewModelProvider);
            map.put(ProviderKeys.favouriteListingKey, favouriteListingViewModelProvider);
            map.put(ProviderKeys.galleryKey, galleryViewModelProvider);
            map.put(ProviderKeys.imageUploadKey, imageUploadViewModelProvider);
            map.put(ProviderKeys.listInputKey, listInputViewModelProvider);
            map.put(ProviderKeys.registrationKey, registrationViewModelProvider);
            map.put(ProviderKeys.paramListKey, paramListViewModelProvider);
            map.put(ProviderKeys.phoneInputKey, phoneInputViewModelProvider);
            map.put(ProviderKeys.onboardingKey, onboardingViewModelProvider);
            map.put(ProviderKeys.accountKey, accountViewModelProvider);
            map.put(ProviderKeys.reportingKey, reportingViewModelProvider);
            map.put(ProviderKeys.searchAlertKey, searchAlertViewModelProvider);
            map.put(ProviderKeys.savedSearchesKey, savedSearchesViewModelProvider);
            map.put(ProviderKeys.favouriteSelectionKey, selectionViewModelProvider);
            map.put(ProviderKeys.themeSwitcherKey, themeSwitcherViewModelProvider);
            // LazyClassKeyMap lets callers look entries up by view model class while the keys
            // remain class-name strings.
            return LazyClassKeyMap.of(map);
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // No view model is registered for assisted creation, so the map is empty.
            return Collections.emptyMap();
        }

        /**
         * The parent references are stored before initialize(), because every
         * ViewModelScopedProvider copies them in its constructor and would otherwise hold null.
         */
        private ViewModelComponentImpl(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, SavedStateHandle savedState, ViewModelLifecycle viewModelLifetime) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
            initialize(savedState, viewModelLifetime);
        }

        private static final class ViewModelScopedProvider implements Provider {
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
                // A short local for the singleton component, used by every case below.
                SingletonComponentImpl root = singletonComponent;
                switch (id) {
                    case 0:
                        // Mixes root objects (context, session, API, cache) with use cases that are
                        // new per view model.
                        return new AdDetailViewModel(root.context(), root.session(), new advertisement.domain.GetAdUseCase(root.adApi(), root.errorHandler(), root.adCache(), new advertisement.domain.AdUiMapper()), new advertisement.domain.ClearCacheUseCase(root.adCache()),
                                new advertisement.domain.AddToFavouritesUseCase(root.adApi(), root.adCache()), new advertisement.domain.RemoveFromFavouritesUseCase(root.adApi(), root.adCache()), new advertisement.domain.TrackAdSavedUseCase(() -> root.session().getAccountId()),
                                new advertisement.domain.TrackVehicleHistoryClickedUseCase(root.adApi()), new business.hours.BusinessHoursCurrentStateFlow(new business.hours.CalculateBusinessHoursCurrentState()));
                    case 1:
                        // Reads the retained store, so it sees the same form data as the other
                        // insertion steps built under the same retained component.
                        return new com.oblera.hasznaltauto.features.calvovia.steps.check.CheckViewModel(retainedComponent.insertionStore());
                    case 2:
                        // Both use cases cast the value of the memoized case 3 provider. The
                        // second get() returns the object the first one created.
                        return new app.comparison2.ComparisonViewModel(new app.comparison.AdComparisonBuilder((listingdata.ListingRepository) viewModelComponent.listingRepositoryProvider.get()), new app.comparison.ComparisonUseCase((listingdata.ListingRepository) viewModelComponent.listingRepositoryProvider.get()));
                    case 3:
                        // A listing repository over the primary API. It is memoized per view model
                        // component by its provider field.
                        return new listingdata.ListingRepository(root.adApi());
                    case 4:
                        // Cases 4 and 19 both read the memoized favourite repository from case 5,
                        // so within one view model component the listing and selection view models
                        // share it.
                        return new com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteViewModel((favourites.FavouriteRepository) viewModelComponent.favouriteRepositoryProvider.get());
                    case 5:
                        return new favourites.FavouriteRepository(root.adApi());
                    case 6:
                        // The constructor takes the retained store, the image use cases, the
                        // trackers and the application context.
                        calvovia.form.CalvoViaRepository store = retainedComponent.insertionStore();
                        // The store is read once and passed both to the view model and to the
                        // image validator. Because it is memoized, a second insertionStore() call
                        // would return the same object.
                        return new com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryViewModel(store, new domain.ValidateImageUseCase(root.context(), store), new domain.CreateImageUriUseCase(root.context()), new domain.CleanImagesFolderUseCase(root.context()),
                                new domain.TrackAdInsertionFormViewedStep(root.tracker()), new domain.TrackAdInsertionGallerySkipClicked(root.tracker()), new domain.TrackAdInsertionGalleryNextClicked(root.tracker()), root.context());
                    case 7:
                        // insertionStore() is called twice and both calls return the one memoized
                        // store, so the view model and its submit tracker work on the same form.
                        return new com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadViewModel(retainedComponent.insertionStore(),
                                new com.oblera.hasznaltauto.features.calvovia.steps.imageupload.TrackCalvoViaSubmitted(retainedComponent.insertionStore(), root.eventTracker()));
                    case 8:
                        return new com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.CalvoViaListViewModel(retainedComponent.insertionStore());
                    case 9:
                        // The local makes the use case, the validator and the status source share
                        // one repository. Calling registrationRepository() three times would
                        // create three separate repositories.
                        repository.RegistrationRepositoryImpl registration = viewModelComponent.registrationRepository();
                        return new flags.AdViewModel(new app.registration.RegistrationUseCase(registration), new app.registration.FormValidator(registration), new app.registration.RegistrationStatusSource(registration), root.pageViewTracker(),
                                new app.registration.RegistrationFormTracker(root.tracker()), new app.registration.RegistrationButtonTracker(root.tracker()), new app.registration.RegistrationSuccessTracker(root.tracker()), new app.registration.RegistrationErrorTracker(root.tracker()));
                    case 10:
                        return new com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel(retainedComponent.insertionStore());
                    case 11:
                        return new com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone.PhoneInputViewModel(retainedComponent.insertionStore());
                    case 12:
                        // The settings and the three trackers wrap shared root objects, while the
                        // permission wrapper is new for this view model.
                        return new onboarding.OnboardingViewModel(viewModelComponent.getPushPermission(), new app.onboarding.PushNotificationSettings(root.localSettings()), new app.onboarding.OnboardingFirstPageTracker(root.pageViewTracker()),
                                new app.onboarding.OnboardingLastPageTracker(root.pageViewTracker()), new app.onboarding.SystemSettingsNavigationTracker(root.tracker()));
                    case 13:
                        // root.userRepository() is memoized, so the local only spares repeated
                        // calls for the eight use cases that take it.
                        repository.UserRepository user = root.userRepository();
                        // The final lambda turns a context, url and title into an intent through
                        // the createIntent method of WebViewActivity's companion.
                        return new app.profile.viewmodel.ProfileViewModel(new app.profile.usecase.GetUserUseCase(user), new app.profile.usecase.DeleteUserUseCase(user), viewModelComponent.getPushPermission(), new app.profile.usecase.SetDisplayNameUseCase(user),
                                new app.profile.usecase.SetPublicEmailUseCase(user), new app.profile.usecase.SetPushMarketingUseCase(user), new app.profile.usecase.SetNewsletterMarketingUseCase(user), new app.profile.usecase.RequestPasswordResetUseCase(user),
                                new app.profile.usecase.SignOutUseCase(user), new app.profile.usecase.TrackPageViewedUseCase(), new app.profile.usecase.TrackForgotPasswordViewUseCase(), new app.profile.usecase.TrackSystemSettingsUseCase(),
                                (context, url, title) -> com.oblera.hasznaltauto.view.WebViewActivity.Companion.createIntent(context, url, title));
                    case 15:
                        // Cast from the memoized provider for id 16, so the issue use case and the
                        // report use case built here share one repository.
                        reporting.repository.ReportRepositoryImpl reports = (reporting.repository.ReportRepositoryImpl) viewModelComponent.reportRepositoryProvider.get();
                        return new com.oblera.hasznaltauto.features.reporting.ui.ReportingViewModel(new usecase.IssueUseCase(reports), new usecase.ReportAdUseCase(new usecase.ReportValidator(), reports));
                    case 16:
                        // Takes the secondary API and the error handler from the root plus two
                        // fresh mappers.
                        return new reporting.repository.ReportRepositoryImpl(root.reportApi(), root.errorHandler(), new reporting.repository.IssueValueMapper(), new reporting.repository.ReportMapper());
                    case 17:
                        // The save use case wraps the root's memoized saved search repository. The
                        // permission wrapper and the two trackers are new per view model.
                        return new app.savedsearch.SaveSearchViewModel(new app.search.save.SaveSearchUseCase(root.savedSearchRepository()), viewModelComponent.getPushPermission(), new app.search.save.SavedSearchTracker(root.tracker(), root.eventTracker()),
                                new app.search.save.SettingsNavigationTracker(root.tracker()), root.pageViewTracker());
                    case 18:
                        // Five domain objects take this one repository. Because it is the root
                        // singleton, other view models share it too.
                        savedsearch.repository.SavedSearchRepositoryImpl searches = root.savedSearchRepository();
                        return new savedsearch.edit.SavedSearchEditViewModel(new com.oblera.hasznaltauto.features.savedsearchlist.domain.GetSavedSearchPager(searches), new com.oblera.hasznaltauto.features.savedsearchlist.domain.SetSavedSearchName(searches), viewModelComponent.getPushPermission(),
                                new com.oblera.hasznaltauto.features.savedsearchlist.domain.SetSavedSearchPushNotification(searches), new com.oblera.hasznaltauto.features.savedsearchlist.domain.SetSavedSearchEmailNotification(searches),
                                new app.notifications.TrackSystemSettingsUseCase(root.tracker()), new com.oblera.hasznaltauto.features.savedsearchlist.domain.DeleteSavedSearch(searches), root.pageViewTracker());
                    case 19:
                        return new com.oblera.hasznaltauto.features.favourite.pages.selection.SelectionViewModel((favourites.FavouriteRepository) viewModelComponent.favouriteRepositoryProvider.get());
                    case 20:
                        // Both use cases read and write the theme through the shared
                        // LocalSettings.
                        return new com.oblera.hasznaltauto.features.themeswitcher.ui.ThemeSwitcherViewModel(new usecase.GetCurrentThemeUseCase(root.localSettings()), new usecase.SetThemeUseCase(root.localSettings()));
                    default:
                        // An id without a case throws AssertionError carrying the id.
                        throw new AssertionError(id);
                }
            }
        }

        // Class names of the view models, used as map keys.
        private abstract static class ProviderKeys {
            /**
             * Every static field here becomes a key in viewModelKeys() through reflection, so a
             * field that is not a String would fail the cast there. Each value must equal the
             * class name of the view model its provider returns for a class lookup to match. For
             * example, registrationKey is flags.AdViewModel, which is what case 9 builds.
             */
            static String favouriteSelectionKey = "com.oblera.hasznaltauto.features.favourite.pages.selection.SelectionViewModel";
            /**
             * Maps to the comparison view model that case 2 builds.
             */
            static String listingKey = "app.comparison2.ComparisonViewModel";
            static String accountKey = "app.profile.viewmodel.ProfileViewModel";
            static String listInputKey = "com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.CalvoViaListViewModel";
            static String onboardingKey = "onboarding.OnboardingViewModel";
            static String reportingKey = "com.oblera.hasznaltauto.features.reporting.ui.ReportingViewModel";
            static String imageUploadKey = "com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadViewModel";
            static String themeSwitcherKey = "com.oblera.hasznaltauto.features.themeswitcher.ui.ThemeSwitcherViewModel";
            static String registrationKey = "flags.AdViewModel";
            static String favouriteListingKey = "com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteViewModel";
            static String adViewKey = "com.oblera.hasznaltauto.features.adview.view.AdDetailViewModel";
            static String savedSearchesKey = "savedsearch.edit.SavedSearchEditViewModel";
            static String paramListKey = "com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel";
            static String phoneInputKey = "com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone.PhoneInputViewModel";
            static String searchAlertKey = "app.savedsearch.SaveSearchViewModel";
            static String checkKey = "com.oblera.hasznaltauto.features.calvovia.steps.check.CheckViewModel";
            static String galleryKey = "com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryViewModel";
        }
    }

    /**
     * Per-activity component. It injects the activities listed below, most of which need nothing,
     * and creates fragment components and the view model factory.
     */
    private static final class ActivityComponentImpl extends AppActivityComponent {
        private final ActivityComponentImpl activityComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Returns a new factory and a new view model builder on each call. The builder carries
            // this activity's retained component, so view models created through it share that
            // retained store.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, retainedComponent));
        }

        /**
         * An empty body means this activity gets no members from the graph. The method exists only
         * to implement the abstract member, and the other empty methods below follow the same
         * rule.
         */
        @Override
        public void injectRegistrationActivity(RegistrationActivity activity) {}

        @Override
        public void injectSearchActivity(SearchActivity activity) {
            // Each search activity receives its own onboarding gate.
            activity.setShouldShowOnboarding(new app.onboarding.PushPermissionGate(new app.permissions.GetPushPermission(singletonComponent.context()), singletonComponent.localSettings()));
        }

        @Override
        public void inject(SaveSearchActivity activity) {}

        @Override
        public void injectOnboardingActivity(OnboardingActivity activity) {}

        @Override
        public void injectActivity(AdViewActivity activity) {}

        @Override
        public void injectSettingsActivity(SettingsActivity activity) {}

        @Override
        public void injectFavouriteListActivity(FavouriteListActivity activity) {}

        @Override
        public void injectCalvoViaActivity(CalvoViaActivity activity) {}

        @Override
        public void inject(SavedSearchListActivity activity) {}

        @Override
        public void inject(MainActivity activity) {
            // The same consent manager instance the application object receives.
            activity.setConsentManager((app.consent.ConsentManager) singletonComponent.consentManagerProvider.get());
        }

        @Override
        public void injectProfileActivity(ProfileActivity activity) {}

        @Override
        public void injectActivity(LoginActivity activity) {}

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Returns a new builder on each call, holding all three parents.
            return new FragmentComponentBuilderImpl(singletonComponent, retainedComponent, activityComponent);
        }

        /**
         * Rebuilt on each call. Keys must stay in step with ViewModelComponentImpl.ProviderKeys.
         */
        public Map<Class<?>, Boolean> viewModelKeys() {
            Map<String, Boolean> keys = new HashMap<>();
            // Reads every declared field of ProviderKeys with get(null), which works because the
            // fields are static, and turns an IllegalAccessException into an AssertionError. The
            // 17 fields give 17 keys, each mapped to TRUE.
            for (java.lang.reflect.Field key : ViewModelComponentImpl.ProviderKeys.class.getDeclaredFields()) {
                try {
                    keys.put((String) key.get(null), Boolean.TRUE);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
            // Wrapped the same way as getHiltViewModelMap(), so both maps are looked up by class.
            return LazyClassKeyMap.of(keys);
        }

        /**
         * Keeps only the two parent references. The builder has already required the activity
         * argument.
         */
        private ActivityComponentImpl(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, Activity activity) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
        }
    }

    /**
     * Per-fragment component. It injects shared root objects into the fragments that need them and
     * has empty methods for the rest.
     */
    private static final class FragmentComponentImpl extends AppFragmentComponent {
        private final FragmentComponentImpl fragmentComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity, so a fragment's view models use the same keys and the
            // same retained component as the view models of its activity.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectFragment(AdViewFragment fragment) {
            // Both values are root singletons, local settings and the event tracker.
            com.oblera.hasznaltauto.features.adview.view.AdViewFragmentFieldInjector.setDataManager(fragment, singletonComponent.localSettings());
            com.oblera.hasznaltauto.features.adview.view.AdViewFragmentFieldInjector.setStateManager(fragment, singletonComponent.eventTracker());
        }

        @Override
        public void injectCheckFragment(CheckFragment fragment) {
            // The check fragment receives only the shared event tracker.
            com.oblera.hasznaltauto.features.calvovia.steps.check.CheckFragmentMembersInjector.injectManager(fragment, singletonComponent.eventTracker());
        }

        @Override
        public void injectComparisonFragment(ComparisonFragment fragment) {
            com.oblera.hasznaltauto.features.comparison.view.ComparisonFragmentInjector.injectEventManager(fragment, singletonComponent.eventTracker());
        }

        @Override
        public void injectFavouriteListFragment(FavouriteListFragment fragment) {
            // Three root singletons, so every favourite list fragment receives the same instances.
            com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragmentInjector.injectDataStore(fragment, singletonComponent.dataStore());
            com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragmentInjector.injectSettingsManager(fragment, singletonComponent.localSettings());
            com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragmentInjector.injectEventManager(fragment, singletonComponent.eventTracker());
        }

        @Override
        public void injectFragment(FullscreenGalleryFragment fragment) {
            // The fullscreen gallery gets the same LocalSettings as the ad view fragment.
            com.oblera.hasznaltauto.features.adview.view.FullscreenGalleryFieldInjector.setDataManager(fragment, singletonComponent.localSettings());
        }

        /**
         * The trackers are new per fragment; the data store and event tracker are shared.
         */
        @Override
        public void injectFragment(LoginFragment fragment) {
            fragment.setDataStore(singletonComponent.dataStore());
            fragment.setTrackPageView(singletonComponent.pageViewTracker());
            fragment.setTrackFormViewed(new formtracking.FormViewedTracker(singletonComponent.tracker()));
            fragment.setTrackFormSubmit(new formtracking.FormSubmitTracker(singletonComponent.tracker()));
            fragment.setTrackFormSuccess(new formtracking.FormSuccessTracker(singletonComponent.tracker()));
            fragment.setTrackFormError(new formtracking.FormErrorTracker(singletonComponent.tracker()));
            fragment.setAnalyticsManager(singletonComponent.eventTracker());
        }

        @Override
        public void injectProfileFragment(ProfileFragment fragment) {
            // Passes the shared DataStore to the profile fragment.
            com.oblera.hasznaltauto.features.profile.ui.pages.profile.ProfileFragmentMembersInjector.injectConfigValues(fragment, singletonComponent.dataStore());
        }

        @Override
        public void injectRegistrationFragment(RegistrationFragment fragment) {
            com.oblera.hasznaltauto.features.registration.view.RegistrationFragmentMembersInjector.injectAnalyticsManager(fragment, singletonComponent.eventTracker());
        }

        @Override
        public void inject(SavedSearchListFragment fragment) {
            com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing.SavedSearchListFragmentMembers.injectDependency(fragment, singletonComponent.dataStore());
        }

        /**
         * The fragments from here on receive nothing from this component; each empty method
         * overrides one in AppFragmentComponent.
         */
        @Override
        public void injectGalleryEditFragment(GalleryEditFragment fragment) {}

        @Override
        public void injectPermissionDeniedFragment(PermissionDeniedFragment fragment) {}

        @Override
        public void inject(DeleteFragment fragment) {}

        @Override
        public void injectParamListFragment(ParamListFragment fragment) {}

        @Override
        public void injectVinInputFragment(VinInputFragment fragment) {}

        @Override
        public void inject(EmailEditFragment fragment) {}

        @Override
        public void injectTextInputFragment(TextInputFragment fragment) {}

        @Override
        public void injectDatePickerFragment(DatePickerFragment fragment) {}

        @Override
        public void inject(SaveSearchFragment fragment) {}

        @Override
        public void injectNumberInputFragment(NumberInputFragment fragment) {}

        @Override
        public void injectSuccessFragment(SuccessFragment fragment) {}

        @Override
        public void injectGalleryDeleteFragment(GalleryDeleteFragment fragment) {}

        @Override
        public void inject(NameEditFragment fragment) {}

        @Override
        public void injectReportingFragment(ReportingFragment fragment) {}

        @Override
        public void injectReportingSuccessFragment(ReportingSuccessFragment fragment) {}

        @Override
        public void inject(com.oblera.hasznaltauto.features.profile.ui.pages.name.NameEditFragment fragment) {}

        @Override
        public void inject(SaveSearchSuccessFragment fragment) {}

        @Override
        public void inject(DeleteAccountSuccessFragment fragment) {}

        @Override
        public void injectSelectionFragment(SelectionFragment fragment) {}

        @Override
        public void inject(PasswordResetFragment fragment) {}

        @Override
        public void injectFullscreenGalleryFragment(com.oblera.hasznaltauto.features.calvovia.steps.fullscreen.FullscreenGalleryFragment fragment) {}

        @Override
        public void injectDeletePhotoDialogFragment(DeletePhotoDialogFragment fragment) {}

        @Override
        public void injectOnboardingFragment(OnboardingFragment fragment) {}

        @Override
        public void injectGalleryFragment(GalleryFragment fragment) {}

        @Override
        public void inject(ListInputFragment fragment) {}

        @Override
        public void inject(SavedSearchEditFragment fragment) {}

        @Override
        public void inject(PhoneInputFragment fragment) {}

        @Override
        public void injectFragment(ThemeSwitcherBottomSheetFragment fragment) {}

        @Override
        public void injectImageUploadFragment(ImageUploadFragment fragment) {}

        /**
         * Stores the three parents. The builder has already required the fragment argument.
         */
        private FragmentComponentImpl(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, ActivityComponentImpl activityComponentParam, Fragment fragment) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
            activityComponent = activityComponentParam;
        }
    }

    /**
     * Collects the Service that a ServiceComponentImpl requires.
     */
    private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
        private Service service;
        private final SingletonComponentImpl singletonComponent;

        @Override
        public AppServiceComponent build() {
            // Fails with an exception naming Service if service() was never called. A builder can
            // be built more than once, and each call gives a new component.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(singletonComponent, service);
        }

        @Override
        public ServiceComponentBuilderImpl service(Service instance) {
            // A null service is rejected here rather than at build().
            service = (Service) Preconditions.checkNotNull(instance);
            return this;
        }

        private ServiceComponentBuilderImpl(SingletonComponentImpl singletonComponentParam) {
            singletonComponent = singletonComponentParam;
        }
    }

    /**
     * Needs both a SavedStateHandle and a ViewModelLifecycle before build().
     */
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private SavedStateHandle savedState;
        private ViewModelLifecycle viewModelLifetime;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;

        @Override
        public AppViewModelComponent build() {
            // Both checks run before construction, so a missing lifecycle fails even when the
            // handle has been set.
            Preconditions.checkBuilderRequirement(savedState, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifetime, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(singletonComponent, retainedComponent, savedState, viewModelLifetime);
        }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle instance) {
            savedState = (SavedStateHandle) Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle instance) {
            viewModelLifetime = (ViewModelLifecycle) Preconditions.checkNotNull(instance);
            return this;
        }

        private ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
        }
    }

    /**
     * Collects the Fragment for a FragmentComponentImpl. All three parent components are fixed
     * when the builder is created.
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private Fragment fragment;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public AppFragmentComponent build() {
            // Throws if fragment() was never called. Otherwise each call builds a new component.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, retainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment instance) {
            fragment = (Fragment) Preconditions.checkNotNull(instance);
            return this;
        }

        private FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam, ActivityComponentImpl activityComponentParam) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
            activityComponent = activityComponentParam;
        }
    }

    /**
     * Collects the Activity for an ActivityComponentImpl built under one retained component.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private Activity activity;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;

        @Override
        public ActivityComponentBuilderImpl activity(Activity instance) {
            activity = (Activity) Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public AppActivityComponent build() {
            // Throws if activity() was never called, so the order is activity() and then build().
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, retainedComponent, activity);
        }

        private ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponentParam, ActivityRetainedComponentImpl retainedComponentParam) {
            singletonComponent = singletonComponentParam;
            retainedComponent = retainedComponentParam;
        }
    }

    /**
     * Requires a SavedStateHandleHolder before a retained component can be built.
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder stateHolder;
        private final SingletonComponentImpl singletonComponent;

        @Override
        public AppRetainedComponent build() {
            // Each build() yields a new retained component with its own lifecycle and insertion
            // store, even if the same holder is reused.
            Preconditions.checkBuilderRequirement(stateHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(singletonComponent, stateHolder);
        }

        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder instance) {
            stateHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(instance);
            return this;
        }

        private ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponentParam) {
            singletonComponent = singletonComponentParam;
        }
    }
}
