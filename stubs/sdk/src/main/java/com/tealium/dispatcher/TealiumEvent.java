// Stand-in for the Tealium Kotlin SDK's TealiumEvent (com.tealium:kotlin-core, not served here):
// an event dispatch; the payload holds the data plus tealium_event and tealium_event_type "event".
package com.tealium.dispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

public class TealiumEvent implements Dispatch {
    private final String eventName;
    private final Map<String, Object> data;

    public TealiumEvent(String eventName, Map<String, ?> data) {
        this.eventName = eventName;
        this.data = data == null ? new LinkedHashMap<>() : new LinkedHashMap<>(data);
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public Map<String, Object> payload() {
        Map<String, Object> payload = new LinkedHashMap<>(data);
        payload.put("tealium_event", eventName);
        payload.put("tealium_event_type", "event");
        return payload;
    }
}
