/*
 * Hosts the Android account authenticator: onCreate builds one AccountAuthenticator and onBind
 * hands its binder to the system, so account requests reach the inner class. The authenticator's
 * constructor asks the application component to fill authApi. If that fails, the error is logged
 * and authApi stays null. Adding an account returns an intent to LoginActivity rather than
 * creating the account here. Account removal is always allowed, and the other operations return
 * null.
 */
package com.oblera.hasznaltauto.manager.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.features.login.view.LoginActivity;

import api.ReportApi;
import timber.log.Timber;

public class GenericAccountService extends Service {
    /**
     * Set once in onCreate. onBind depends on it, and Android runs onCreate before onBind.
     */
    private AccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {

        // Returns the binder that AbstractAccountAuthenticator builds, so AccountManager calls are
        // routed to the methods below.
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        Timber.i("Service created");
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public void onDestroy() {
        // Only logs. The authenticator is not released or reset here.
        Timber.i("Service destroyed");
    }

    /**
     * @see AbstractAccountAuthenticator
     */
    public class AccountAuthenticator extends AbstractAccountAuthenticator {
        /**
         * Kept so addAccount can build an explicit intent to LoginActivity.
         */
        private Context context;

        /**
         * Package-private so AccountAuthenticatorInjector can assign it. It stays null when
         * injection in the constructor throws.
         */
        ReportApi authApi;

        public AccountAuthenticator(Context context) {
            super(context);
            this.context = context;
            // Any exception here is logged and swallowed, including a failed cast when the
            // application is not a Hasznaltauto. The authenticator is still usable, but without
            // authApi.
            try {
                ((Hasznaltauto) context.getApplicationContext()).getApplicationComponent().inject(this);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                                 String authTokenType, String[] requiredFeatures,
                                 Bundle options) {
            // AccountManager starts the activity found under KEY_INTENT, so the account is added
            // by LoginActivity, not by this method.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("accountType", accountType);
            intent.putExtra("authTokenType", authTokenType);
            // Passing the response lets LoginActivity report the result or error back to the
            // AccountManager caller.
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            Bundle bundle = new Bundle();
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
            Timber.i("addAccount: ");
            return bundle;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                         Account account, Bundle options) {
            Timber.i("confirmCredentials: ");
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                                   String authTokenType, Bundle loginOptions) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            Timber.i("getAuthTokenLabel: ");
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                        String authTokenType, Bundle loginOptions) {
            Timber.i("updateCredentials: ");
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
                                  String[] features) {
            Timber.i("hasFeatures: ");
            return null;
        }

        @Override
        public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response,
                                               Account account) {
            // Removal is approved without any condition by answering true under
            // KEY_BOOLEAN_RESULT.
            final Bundle result = new Bundle();
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
            return result;
        }

    }
}
