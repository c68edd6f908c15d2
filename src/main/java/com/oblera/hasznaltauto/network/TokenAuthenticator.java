/*
 * OkHttp calls authenticate when a response asks for credentials. The method returns either a
 * request to retry or null to deliver that response unchanged. Responses from the token endpoint
 * and DELETE push-token requests are returned without a refresh. Otherwise the stored refresh
 * token is used for up to two synchronous logins. On success the new login is saved and the
 * original request is resent with fresh authorization. If no login succeeds, the failure handler
 * runs and the session is logged out. The method is synchronized, so concurrent responses refresh
 * one at a time and share retryCount.
 */
package com.oblera.hasznaltauto.network;

import android.content.Context;
import android.text.TextUtils;

import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.network.request.LoginRequest;
import com.oblera.hasznaltauto.network.response.LoginResponse;

import java.io.IOException;

import api.ReportApi;
import handler.LoginFailureHandler;
import http.RequestAuthorizer;
import app.session.SessionManager2;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import timber.log.Timber;

public class TokenAuthenticator implements Authenticator {
    /**
     * Package-private so TokenAuthenticatorInjector can set it. Null until the lazy injection in
     * authenticate.
     */
    ReportApi authApi;

    SessionManager2 storage;

    /**
     * Shared across calls and reset to 0 on every path that uses it, so each authenticate call
     * starts with two attempts.
     */
    private int retryCount = 0;

    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        boolean isDeleteingPushToken = false;
        String url = response.request().url().toString();
        // A refused login (the token endpoint itself) is no expired session: its 401 goes to the caller.
        if (url.contains("oauth/token")) return null;
        // A rejected push-token deletion skips both refresh and logout. It falls through to return
        // null, so the caller receives the 401.
        if (response.request().method().equals("DELETE")) {
            if (url.contains("push-token")) {
                isDeleteingPushToken = true;
            }
        }
        // Fields are filled on first use because NetworkModule creates this object with new.
        if (authApi == null || storage == null) {
            // Making sure that the class is initialized
            Hasznaltauto.getInstance().getApplicationComponent().inject(this);
        }

        if (!isDeleteingPushToken) {

            // The post-increment caps attempts at two: 0<2 and 1<2 run the loop, and 2<2 ends it.
            // An empty refresh token stops the loop at once, though the counter was already
            // incremented.
            while (retryCount++ < 2 && !TextUtils.isEmpty(storage.getRefreshToken())) {
                Timber.d("Token expired, trying to refresh..");
                // Synchronous login with the stored refresh token
                LoginResponse refreshedLoginResponse;
                try {
                    // execute runs synchronously on OkHttp's thread. A failed login gives a null
                    // body, which makes the loop try again.
                    refreshedLoginResponse = authApi.login(new LoginRequest(storage.getRefreshToken())).execute().body();
                } catch (IOException e) {
                    // Resetting before the rethrow keeps a network error from using up the
                    // attempts of the next authenticate call.
                    retryCount = 0;
                    throw e;
                }

                // Must hold a decimal long, because it is parsed with Long.parseLong below. A null
                // id makes this attempt count as failed.
                String accountName = storage.getAccountId();
                if (refreshedLoginResponse != null && accountName != null) {
                    retryCount = 0;
                    storage.saveLogin(refreshedLoginResponse, storage.getAccountName(), storage.getGrantType(), storage.getLoginType(), Long.parseLong(accountName));

                    Context context = Hasznaltauto.getInstance().getBaseContext();



                    // The old Authorization header is removed so that RequestAuthorizer can supply
                    // a new one. OkHttp sends the returned request in place of the one that
                    // failed.
                    return RequestAuthorizer.authorize(response.request().newBuilder()
                            .removeHeader("Authorization")
                            .build(), context);
                }
            }
            // Reached after two failed logins, or when no refresh token is stored.
            Timber.e("authenticate: login fail");
            retryCount = 0;

            Context context = Hasznaltauto.getInstance().getBaseContext();
            LoginFailureHandler.handle(context);
            // Runs after LoginFailureHandler, clearing the stored session, so no later refresh is
            // attempted.
            storage.logout(true);
        }
        // Returning null tells OkHttp to stop retrying and hand the 401 response to the caller.
        return null;
    }
}
