// Stand-in for the Didomi consent SDK's DidomiInitializeParameters (io.didomi.sdk:android, not
// served here): keeps the API key the app passes.
package io.didomi.sdk;

public class DidomiInitializeParameters {
    public final String apiKey;

    public DidomiInitializeParameters(String apiKey) {
        this.apiKey = apiKey;
    }
}
