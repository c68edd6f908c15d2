/*
 * Gives an existing AccountAuthenticator its ReportApi by writing its package-private authApi
 * field directly, which works because both classes share this package.
 */
package com.oblera.hasznaltauto.manager.account;

import api.ReportApi;

/**
 * Sets injected fields on {@link GenericAccountService.AccountAuthenticator}.
 */
public abstract class AccountAuthenticatorInjector {

    public static void injectAuthApi(GenericAccountService.AccountAuthenticator target, ReportApi field) {
        target.authApi = field;
    }
    
}
