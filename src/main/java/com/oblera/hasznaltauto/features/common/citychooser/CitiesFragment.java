/*
 * Searchable settlement list that either reports a picked city to a search filter or hands it to
 * CityNavigator. On start, if the adapter is empty, a JSON config string is fetched and parsed
 * with Gson into Settlement objects for the adapter. CitiesFragmentBuilder fills the selected
 * brick, filter key and observer through static setters after newInstance. A click with no
 * observer goes to CityNavigator.selectCity; otherwise the brick's name keys both the zip code
 * sent to the observer and a display label stored in SearchParams, and the screen goes back.
 */
package com.oblera.hasznaltauto.features.common.citychooser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import app.login.LoginContract;
import navigation.CityNavigator;

import com.google.gson.reflect.TypeToken;
import com.oblera.hasznaltauto.base.view.fragment.BaseListFragment;
import com.oblera.hasznaltauto.data.Settlement;
import com.oblera.hasznaltauto.data.search.Brick;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;
import com.oblera.hasznaltauto.manager.ConfigManager;
import com.oblera.hasznaltauto.network.GsonSingleton;

import app.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CitiesFragment extends BaseListFragment<CityAdapter, LoginContract> {
    /**
     * Search field being edited; its name keys the stored zip code and label, and it must be set
     * whenever searchParams is, because onItemClicked dereferences it.
     */
    private Brick selectedBrick;
    private String filterKey;
    /**
     * Null means the list is used as a plain city picker, and clicks go to CityNavigator instead
     * of updating search parameters.
     */
    private SearchParams.SearchParamsObserver searchParams;

    @Override
    protected boolean showsOptionsMenu() {
        return true;
    }

    /**
     * Static setters let the builder fill private fields after newInstance, so the state lives on
     * the instance rather than in the arguments Bundle.
     */
    static void setSelectedBrick(CitiesFragment citiesFragment, Brick brick) {
        citiesFragment.selectedBrick = brick;
    }

    static void setFilterKey(CitiesFragment citiesFragment, String str) {
        citiesFragment.filterKey = str;
    }

    static void setSearchParams(CitiesFragment citiesFragment, SearchParams.SearchParamsObserver searchParamsObserver) {
        citiesFragment.searchParams = searchParamsObserver;
    }

    private void applyCityJson(String raw) {
        // A null or empty string clears the list; anything else replaces the adapter items with
        // the parsed settlements.
        if (!TextUtils.isEmpty(raw)) {
            List<Settlement> cities = (List) GsonSingleton.getGson().fromJson(raw, new TypeToken<List<Settlement>>() {
            }.getType());
            ((CityAdapter) getAdapter()).setItems(cities, true);
        } else {
            ((CityAdapter) getAdapter()).clear();
        }
    }

    public static CitiesFragment newInstance() {
        Bundle arguments = new Bundle();
        CitiesFragment fragment = new CitiesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void fetchCities() {
        // The config value under this key is a JSON array of settlements, and the callback passes
        // it to applyCityJson.
        ConfigManager.getInstance().getConfigString("telepulesekFlatLista", raw -> applyCityJson(raw));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Removes items added earlier to the menu before the base class adds its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        Brick brick = this.selectedBrick;
        // Only when a brick was supplied is its label passed to showError.
        if (brick != null) {
            showError(brick.getLabel());
        }
        // Fetching only into an empty adapter keeps an already loaded list when the fragment is
        // restarted.
        if (((CityAdapter) getAdapter()).isEmpty()) {
            fetchCities();
        }
    }

    @Override
    protected void setupComponents() {
    }

    @Override
    protected void onItemClicked(View view, BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
        Settlement city = (Settlement) ((CityAdapter) getAdapter()).getItem(position);
        if (city != null) {
            // With no observer the city goes to the navigator, and the screen is not closed here.
            if (this.searchParams == null) {
                CityNavigator.selectCity(getActivity(), city);
                return;
            }
            this.searchParams.onParamChanged(this.selectedBrick.getName(), city.getZipCode());
            // For a city named Szeged with zip 6720, the label stored under the filter key and
            // brick name is "Szeged - 6720".
            SearchParams.INSTANCE.putLabel(this.filterKey, this.selectedBrick.getName(), String.format("%s - %s", city.getName(), Integer.valueOf(city.getZipCode())));
            // Going back closes the picker once the selection has been recorded.
            getActivity().onBackPressed();
        }
    }

    @Override
    protected CityAdapter createAdapter() {
        return new CityAdapter(this);
    }

    /**
     * Collects the optional brick, filter key and observer; any of them left unset stays null on
     * the built fragment.
     */
    public static class CitiesFragmentBuilder {
        private Brick brick;
        private String filterKey;
        private SearchParams.SearchParamsObserver searchParams;

        public CitiesFragmentBuilder setBrick(Brick brick) {
            this.brick = brick;
            return this;
        }

        public CitiesFragmentBuilder setFilterKey(String filterKey) {
            this.filterKey = filterKey;
            return this;
        }

        public CitiesFragmentBuilder setSearchParams(SearchParams.SearchParamsObserver searchParams) {
            this.searchParams = searchParams;
            return this;
        }

        public CitiesFragment build() {
            CitiesFragment fragment = CitiesFragment.newInstance();
            CitiesFragment.setSelectedBrick(fragment, this.brick);
            CitiesFragment.setFilterKey(fragment, this.filterKey);
            CitiesFragment.setSearchParams(fragment, this.searchParams);
            return fragment;
        }
    }
}
