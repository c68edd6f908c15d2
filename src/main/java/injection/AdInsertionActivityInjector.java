/*
 * Single injection method for CalvoViaActivity, so a component can be cast to it.
 */
package injection;

import com.oblera.hasznaltauto.features.calvovia.CalvoViaActivity;

/**
 * Implemented by the activity component (app.di.AppComponent2's ActivityComponentImpl), cast in
 * InjectableCalvoViaActivity.inject.
 */
public interface AdInsertionActivityInjector {
    void injectCalvoViaActivity(CalvoViaActivity activity);
}
