// Stand-in for the Didomi consent SDK's DidomiCallable (io.didomi.sdk:android, not served here):
// the callback of Didomi.onReady / onError.
package io.didomi.sdk.functionalinterfaces;

public interface DidomiCallable {
    void call() throws Exception;
}
