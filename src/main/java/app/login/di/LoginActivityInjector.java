/*
 * Contract with one method that takes a LoginActivity to inject into.
 */
package app.login.di;

import com.oblera.hasznaltauto.features.login.view.LoginActivity;

public interface LoginActivityInjector {
    public abstract void injectActivity(LoginActivity loginActivity);
}
