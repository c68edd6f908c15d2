package app.di;

import com.oblera.hasznaltauto.features.messaging.MessagingService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service scope of AppComponent2.
 */
public abstract class AppServiceComponent implements ServiceComponent, GeneratedComponent, MessagingService_GeneratedInjector {
}
