/*
 * Members-injection hook that fills the save-search activity's fields.
 */
package savesearch;

import com.oblera.hasznaltauto.features.savesearch.ui.SaveSearchActivity;

/** Implemented by the activity's component; called once from Hilt_SaveSearchActivity. */
public interface SaveSearchActivityInjector {
    void inject(SaveSearchActivity activity);
}
