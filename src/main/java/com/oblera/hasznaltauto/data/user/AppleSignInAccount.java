/*
 * Holds one authorization code, set at construction and only read afterwards; the code is kept
 * exactly as given, null included.
 */
package com.oblera.hasznaltauto.data.user;

/**
 * The result of a Sign in with Apple flow: the one-time authorization code the server exchanges
 * for the user's identity (sent in LoginRequest's password field).
 */
public class AppleSignInAccount {

    private final String authorizationCode;

    public AppleSignInAccount(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
