/*
 * Chooses the REST base URL from a system property, falling back to the caller's default.
 */
package com.oblera.hasznaltauto.network;

/**
 * The REST server's base URL: the built-in placeholder unless the system property
 * "hasznaltauto.api.url" points elsewhere (runs and tests set it to the local stub server).
 */
public final class ApiBaseUrl {

    public static final String PROPERTY = "hasznaltauto.api.url";

    /** Placeholder of the real server (the same as NetworkModule's). */
    public static final String DEFAULT = "https://api.listings.example/v2/";

    private ApiBaseUrl() {
    }

    /** The property's value when set and not blank, else the given default. */
    public static String resolve(String defaultUrl) {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            return defaultUrl;
        }
        // Retrofit rejects a base URL that doesn't end in "/", so a property value ending ".../v2"
        // becomes ".../v2/"; the default is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }
}
