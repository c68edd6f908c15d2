/*
 * Abstract MVP presenter base that gets its collaborators in the constructor and holds at most one
 * view at a time.
 */
package base;

import android.content.Context;

import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.manager.ConfigManager;

import javax.inject.Inject;

import api.AdApi;
import app.mvp.BaseView;
import app.mvp.Presenter;
import app.session.SessionManager2;

/**
 * Base of the MVP presenters (search form, login): the app's REST api, the session and the remote
 * config lists, injected from the application component; keeps the attached view.
 */
public abstract class BasePresenter implements Presenter {

    /**
     * These fields are filled by the application component during construction, before a subclass
     * constructor body runs.
     */
    @Inject protected AdApi api;
    @Inject protected SessionManager2 sessionManager;
    protected final Context context;
    protected final ConfigManager configManager;
    protected BaseView attachedView;

    public BasePresenter(Context context) {
        this.context = context;
        // The application instance must already exist, or presenters can't be built.
        Hasznaltauto.getInstance().getApplicationComponent().inject(this);
        configManager = ConfigManager.getOrCreate(context);
    }

    @Override
    public void attach(BaseView view) {
        // Attaching replaces any earlier view without notifying it.
        attachedView = view;
    }

    @Override
    public void detach() {
        // After detach attachedView is null, so subclasses must check it before calling the view.
        attachedView = null;
    }
}
