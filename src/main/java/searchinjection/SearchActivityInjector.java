/*
 * Declares the single call that fills the search activity's injected fields.
 */
package searchinjection;

import com.oblera.hasznaltauto.features.search.view.SearchActivity;

/**
 * Members injector of SearchActivity (Hilt's SearchActivity_GeneratedInjector): the activity
 * component implements it.
 */
public interface SearchActivityInjector {

    void injectSearchActivity(SearchActivity activity);
}
