// Stand-in for the Didomi consent SDK's CurrentUserStatus (io.didomi.sdk:android, not served here):
// no vendor has a recorded choice and the consent string is empty.
package io.didomi.sdk.models;

import java.util.Collections;
import java.util.Map;

public class CurrentUserStatus {
    public Map<String, Object> getVendors() {
        return Collections.emptyMap();
    }

    public String getConsentString() {
        return "";
    }
}
