/*
 * Static and stateless: injectApi overwrites the presenter's api field with whatever it is given,
 * null included.
 */
package app.login;

import api.ReportApi;

/**
 * Sets LoginPresenter's injected login API (a protected field, so the setter lives in its package).
 */
public abstract class LoginPresenterInjector {

    public static void injectApi(LoginPresenter presenter, ReportApi api) {
        presenter.api = api;
    }
}
