/*
 * Builds the body of a token request, either a password grant or a refresh grant. Each sign-in
 * source has its own constructor: plain credentials, Google, Apple and Facebook all fill username
 * and password, some encoded as prefixed strings, while the refresh constructor sets only the
 * refresh token. Every constructor also reads the current push token from the application
 * instance, so that instance must exist first. Client id and secret are fixed field initialisers.
 */
package com.oblera.hasznaltauto.network.request;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.data.user.AppleSignInAccount;

import com.facebook.AccessToken;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    /**
     * Joins a prefix and a value with a hyphen, e.g. "google" and id "123" give "google-123".
     */
    private static final String FORMATTER = "%s-%s";
    private static final String KEY_REFRESH = "refresh_token";
    private static final String KEY_PASSWORD = "password";

    @SerializedName("client_id")
    private String clientId = "CLIENT_ID_PLACEHOLDER";
    @SerializedName("client_secret")
    private String clientSecret = "CLIENT_SECRET_PLACEHOLDER";
    @SerializedName("grant_type")
    private String grantType;
    @SerializedName("push_token")
    private String pushToken;

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    public String password;

    @SerializedName("refresh_token")
    private String refreshToken;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;

        // Every sign-in source uses the password grant; only the refresh constructor uses the
        // other one.
        grantType = KEY_PASSWORD;
        // Read once at construction, so a push token that changes later is not reflected in this
        // object.
        pushToken = Hasznaltauto.getInstance().getFcmToken();
    }

    public LoginRequest(GoogleSignInAccount account) {
        // username => google-GOOGLE_ID
        this.username = String.format(FORMATTER, "google", account.getId());
        // The Google ID token is sent as "authcode-" plus the token; a null token becomes
        // "authcode-null", since String.format prints null that way.
        this.password = String.format(FORMATTER, "authcode", account.getIdToken());
        grantType = KEY_PASSWORD;
        pushToken = Hasznaltauto.getInstance().getFcmToken();
    }

    public LoginRequest(AppleSignInAccount account) {
        // The Apple username is a constant, so the account is identified only by the authorization
        // code in password.
        this.username = "apple-apple";
        this.password = String.format(FORMATTER, "authcode", account.getAuthorizationCode());
        grantType = KEY_PASSWORD;
        pushToken = Hasznaltauto.getInstance().getFcmToken();
    }

    public LoginRequest(AccessToken account) {
        this.username = String.format(FORMATTER, "facebook", account.getUserId());
        // The Facebook token is sent as it is, without the "authcode-" prefix the other providers
        // use.
        this.password = account.getToken();
        grantType = KEY_PASSWORD;
        pushToken = Hasznaltauto.getInstance().getFcmToken();
    }

    public LoginRequest(String refreshToken) {
        // Username and password stay null in a refresh request.
        this.refreshToken = refreshToken;
        grantType = KEY_REFRESH;
        pushToken = Hasznaltauto.getInstance().getFcmToken();
    }
}
