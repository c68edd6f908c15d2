/*
 * Members-injection hook for the saved-search list activity's fields.
 */
package savedsearchlist;

import com.oblera.hasznaltauto.features.savedsearchlist.ui.SavedSearchListActivity;

/** Implemented by the activity's component; called once from Hilt_SavedSearchListActivity.injectOnce. */
public interface SavedSearchListActivityInjector {
    void inject(SavedSearchListActivity activity);
}
