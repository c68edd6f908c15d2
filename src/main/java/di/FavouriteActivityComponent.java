/*
 * Single-method interface, so a component can be cast to it and asked to inject only this activity
 * type.
 */
package di;

import com.oblera.hasznaltauto.features.favourite.FavouriteListActivity;

/**
 * Injects the favourites activity; the app's activity component (AppComponent2) implements it.
 */
public interface FavouriteActivityComponent {

    void injectFavouriteListActivity(FavouriteListActivity activity);
}
