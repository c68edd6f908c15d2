/*
 * Declares the single call HiltMessagingService makes to fill a MessagingService's fields from the
 * service component.
 */
package com.oblera.hasznaltauto.features.messaging;

/** Injector of MessagingService, implemented by the service component (app.di.AppComponent2's service scope). */
public interface MessagingService_GeneratedInjector {
    void injectMessagingService(MessagingService messagingService);
}
