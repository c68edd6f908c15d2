// Stand-in for the Didomi consent SDK's EventListener (io.didomi.sdk:android, not served here):
// the app overrides consentChanged.
package io.didomi.sdk.events;

public class EventListener {
    public void consentChanged(ConsentChangedEvent event) {
    }
}
