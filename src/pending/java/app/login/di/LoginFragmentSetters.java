/*
 * Static setters that each store one of seven collaborators in the matching field of a
 * LoginFragment, so code outside the fragment can fill its dependencies. The fragment lives in
 * another package and is not a subclass, so these assignments compile only against public fields.
 * Each setter overwrites its field with the value as given, with no null check and no required
 * order.
 */
package app.login.di;

import app.data.DataStore;
import app.login.presentation.LoginNavigator;
import app.login.presentation.LoginPresenter;
import app.login.presentation.LoginStateHolder;
import app.login.presentation.LoginViewModel;
import app.tracking.PageViewTracker;

import com.oblera.hasznaltauto.features.login.view.LoginFragment;
import com.oblera.hasznaltauto.manager.EventTracker;

public abstract class LoginFragmentSetters {
    public static void setEventTracker(LoginFragment fragment, EventTracker eventTracker) {
        fragment.eventTracker = eventTracker;
    }

    public static void setDataStore(LoginFragment fragment, DataStore dataStore) {
        fragment.dataStore = dataStore;
    }

    public static void setLoginNavigator(LoginFragment fragment, LoginNavigator loginNavigator) {
        fragment.loginNavigator = loginNavigator;
    }

    public static void setLoginPresenter(LoginFragment fragment, LoginPresenter loginPresenter) {
        fragment.loginPresenter = loginPresenter;
    }

    public static void setLoginStateHolder(LoginFragment fragment, LoginStateHolder loginStateHolder) {
        fragment.loginStateHolder = loginStateHolder;
    }

    public static void setLoginViewModel(LoginFragment fragment, LoginViewModel loginViewModel) {
        fragment.loginViewModel = loginViewModel;
    }

    public static void setPageViewTracker(LoginFragment fragment, PageViewTracker pageViewTracker) {
        fragment.pageViewTracker = pageViewTracker;
    }
}
