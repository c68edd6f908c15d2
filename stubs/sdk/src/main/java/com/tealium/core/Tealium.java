// Stand-in for the Tealium Kotlin SDK's Tealium (com.tealium:kotlin-core, not served here): named
// instances that keep every dispatch tracked on them, in order, instead of sending it; tests read
// them back with getTracked.
package com.tealium.core;

import com.tealium.dispatcher.Dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Tealium {
    private static final Map<String, Tealium> INSTANCES = new ConcurrentHashMap<>();

    private final String name;
    private final TealiumConfig config;
    private final List<Dispatch> tracked = new ArrayList<>();

    private Tealium(String name, TealiumConfig config) {
        this.name = name;
        this.config = config;
    }

    /** Creates the instance under this name, replacing any earlier one of the same name. */
    public static Tealium create(String name, TealiumConfig config) {
        Tealium tealium = new Tealium(name, config);
        INSTANCES.put(name, tealium);
        return tealium;
    }

    public static Tealium get(String name) {
        return INSTANCES.get(name);
    }

    public String getName() {
        return name;
    }

    public TealiumConfig getConfig() {
        return config;
    }

    public synchronized void track(Dispatch dispatch) {
        tracked.add(dispatch);
    }

    public synchronized List<Dispatch> getTracked() {
        return new ArrayList<>(tracked);
    }
}
