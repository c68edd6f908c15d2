/*
 * Setter pair that fills TokenAuthenticator's package-private authApi and storage fields. Both
 * must be non-null, because authenticate injects when either is missing.
 */
package com.oblera.hasznaltauto.network;

import api.ReportApi;
import app.session.SessionManager2;

/**
 * Sets injected fields on {@link TokenAuthenticator}.
 */
public abstract class TokenAuthenticatorInjector {

    public static void injectAuthApi(TokenAuthenticator target, ReportApi field) {
        target.authApi = field;
    }
    public static void injectStorage(TokenAuthenticator target, SessionManager2 field) {
        target.storage = field;
    }
}
