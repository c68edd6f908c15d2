/*
 * Callbacks through which the presenter reports loading states for login and password reset.
 */
package app.login;

import app.mvp.BaseView;

import com.oblera.hasznaltauto.enums.LoadingState;

public interface LoginView extends BaseView {
    void showPasswordResetState(LoadingState state);
    void showLoginState(LoadingState loadingState);
}
