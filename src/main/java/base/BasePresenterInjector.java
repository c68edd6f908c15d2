/*
 * Static helper for setting the presenter's protected dependencies.
 */
package base;

import api.AdApi;
import app.session.SessionManager2;

/**
 * Sets BasePresenter's injected fields (they are protected, so the setter lives in its package).
 */
public abstract class BasePresenterInjector {

    /**
     * The values overwrite what the constructor's injection set, so call this after construction.
     */
    public static void inject(BasePresenter presenter, AdApi api, SessionManager2 sessionManager) {
        presenter.api = api;
        presenter.sessionManager = sessionManager;
    }
}
