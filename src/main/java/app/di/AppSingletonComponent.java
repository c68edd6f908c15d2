/*
 * The root component type that the application casts its component to. It combines the
 * AppComponent injections with the Hilt entry points the runtime uses to build retained-activity
 * and service components, the fragment context flag and the MyAdsEntryPoint lookup.
 */
package app.di;

import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.features.myad.view.MyAdsEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The root (singleton) scope of AppComponent2 as the Hilt runtime and the app see it.
 */
public abstract class AppSingletonComponent implements SingletonComponent, GeneratedComponent, AppComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, MyAdsEntryPoint {

    /**
     * Fills the application's injected fields; InjectedApplication calls it at most once, before
     * the platform's onCreate runs.
     */
    public abstract void injectHasznaltauto(Hasznaltauto hasznaltauto);
}
