/*
 * Must stay in the presenter's package, because the fields it writes have no access modifier.
 */
package prioritylist;

import android.content.Context;

import api.AdApi;

/**
 * Sets PriorityAdListPresenterImpl's injected fields (package-visible).
 */
public abstract class PriorityAdListPresenterInjector {

    public static void inject(PriorityAdListPresenterImpl presenter, Context context, AdApi api) {
        presenter.context = context;
        presenter.api = api;
    }
}
