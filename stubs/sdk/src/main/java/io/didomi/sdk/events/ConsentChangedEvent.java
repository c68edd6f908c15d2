// Stand-in for the Didomi consent SDK's ConsentChangedEvent (io.didomi.sdk:android, not served
// here): sent to listeners when the user confirms the preferences.
package io.didomi.sdk.events;

public class ConsentChangedEvent {
}
