/*
 * One inject method per class whose fields are filled on request: the caller passes an instance it
 * has already built, and the component sets that instance's injected fields. Dagger chooses the
 * overload by the argument's static type, so an object passed as its base type only gets the
 * fields that base type declares.
 */
package app.di;

import app.ads.list.AdListPresenter;
import app.login.LoginPresenter;
import app.navigation.BaseActivity;
import app.session.SessionManager2;
import base.BasePresenter;
import com.oblera.hasznaltauto.features.settings.SettingsFragment;
import com.oblera.hasznaltauto.features.smspriority.view.PriorityAdListFragment;
import com.oblera.hasznaltauto.features.trader.detail.view.TradersAdListFragment;
import com.oblera.hasznaltauto.features.trader.list.view.TradersListActivity;
import com.oblera.hasznaltauto.manager.PriorityPresenter;
import com.oblera.hasznaltauto.manager.account.GenericAccountService;
import com.oblera.hasznaltauto.network.TokenAuthenticator;
import notificationmvp.NotificationPresenterImpl;
import prioritylist.PriorityAdListPresenterImpl;
import traderdetail.TraderDetailPresenterImpl;

/**
 * The application component as the screens and presenters see it: field injection of the classes
 * that Hilt doesn't create. AppComponent2's singleton component implements it.
 */
public interface AppComponent {

    void inject(BaseActivity activity);

    void inject(SessionManager2 session);

    /**
     * Catch-all for presenters without an overload of their own; only the fields BasePresenter
     * declares are set.
     */
    void inject(BasePresenter presenter);

    void inject(LoginPresenter presenter);

    void inject(AdListPresenter presenter);

    void inject(PriorityPresenter presenter);

    void inject(PriorityAdListPresenterImpl presenter);

    void inject(NotificationPresenterImpl presenter);

    void inject(TraderDetailPresenterImpl presenter);

    void inject(TokenAuthenticator authenticator);

    void inject(GenericAccountService.AccountAuthenticator authenticator);

    void inject(SettingsFragment fragment);

    void inject(PriorityAdListFragment fragment);

    void inject(TradersListActivity activity);

    /**
     * Named differently from the inject overloads, so callers must use this name for
     * TradersAdListFragment.
     */
    void injectTradersAdListFragment(TradersAdListFragment fragment);
}
