package app.login;

import base.Presenter;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Login entry points; every method except requestPasswordReset reports its progress through
 * showLoginState.
 */
public interface LoginContract extends Presenter {

    void requestPasswordReset(String email);
    void loginWithGoogle(GoogleSignInAccount googleSignInAccount);
    void loginWithFacebook(d3.a_2 accessToken);
    void loginWithCredentials(String email, String password, Runnable onLoginSuccess, Runnable onLoginError);
    void loginWithApple(String authorizationCode);
}
