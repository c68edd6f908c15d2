// Stand-in for the Tealium Kotlin SDK's TealiumView (com.tealium:kotlin-core, not served here):
// a screen-view dispatch; the payload holds the data plus tealium_event, screen_title and
// tealium_event_type "view".
package com.tealium.dispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

public class TealiumView implements Dispatch {
    private final String viewName;
    private final Map<String, Object> data;

    public TealiumView(String viewName, Map<String, ?> data) {
        this.viewName = viewName;
        this.data = data == null ? new LinkedHashMap<>() : new LinkedHashMap<>(data);
    }

    public String getViewName() {
        return viewName;
    }

    @Override
    public Map<String, Object> payload() {
        Map<String, Object> payload = new LinkedHashMap<>(data);
        payload.put("tealium_event", viewName);
        payload.put("screen_title", viewName);
        payload.put("tealium_event_type", "view");
        return payload;
    }
}
