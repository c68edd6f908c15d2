/*
 * Contract with one method that takes a LoginFragment to inject into.
 */
package app.login.di;

import com.oblera.hasznaltauto.features.login.view.LoginFragment;

public interface LoginFragmentInjector {
    public abstract void injectFragment(LoginFragment loginFragment);
}
