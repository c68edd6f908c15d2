/*
 * Hands a DataStore to a BaseActivity by writing its field directly.
 */
package app.navigation;

import storage.DataStore;

public abstract class ActivityInjector {

    public static void injectDataComponent(BaseActivity activity, DataStore dataStore) {
        activity.dataStore = dataStore;
    }
}
