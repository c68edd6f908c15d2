/*
 * Declares what a login presenter offers beyond Presenter: password reset and sign-in with a
 * Google account, a Facebook token, email and password, or an Apple authorization code.
 */
package app.login;

import app.mvp.Presenter;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface LoginContract extends Presenter {

    void requestPasswordReset(String email);
    void loginWithGoogle(GoogleSignInAccount googleSignInAccount);
    void loginWithFacebook(com.facebook.AccessToken accessToken);
    void loginWithCredentials(String email, String password, Runnable onLoginSuccess, Runnable onLoginError);
    void loginWithApple(String authorizationCode);
}
