// Stand-in for the Tealium Kotlin SDK's TealiumConfig (com.tealium:kotlin-core, not served here):
// the account, profile and environment an instance reports to.
package com.tealium.core;

import android.app.Application;

public class TealiumConfig {
    private final Application application;
    private final String accountName;
    private final String profileName;
    private final Environment environment;

    public TealiumConfig(Application application, String accountName, String profileName, Environment environment) {
        this.application = application;
        this.accountName = accountName;
        this.profileName = profileName;
        this.environment = environment;
    }

    public Application getApplication() {
        return application;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getProfileName() {
        return profileName;
    }

    public Environment getEnvironment() {
        return environment;
    }
}
