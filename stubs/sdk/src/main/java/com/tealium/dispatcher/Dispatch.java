// Stand-in for the Tealium Kotlin SDK's Dispatch (com.tealium:kotlin-core, not served here): one
// tracked call with its data.
package com.tealium.dispatcher;

import java.util.Map;

public interface Dispatch {
    Map<String, Object> payload();
}
