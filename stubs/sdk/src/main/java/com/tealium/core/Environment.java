// Stand-in for the Tealium Kotlin SDK's Environment (com.tealium:kotlin-core, not served here).
package com.tealium.core;

import java.util.Locale;

public enum Environment {
    DEV("dev"), QA("qa"), PROD("prod");

    private final String environment;

    Environment(String environment) {
        this.environment = environment;
    }

    public String getEnvironment() {
        return environment;
    }

    /** The environment named "dev", "qa" or "prod" (any case). */
    public static Environment from(String name) {
        return valueOf(name.toUpperCase(Locale.ROOT));
    }
}
