/*
 * Builds the search form for one category and shows the live result count. On construction the
 * presenter registers itself with the fragment and requests either the simple or the expanded form
 * config string. The callback parses that JSON object and takes the array stored under the
 * category name. It turns the array into bricks, registers them with SearchParams so field
 * defaults and dependencies are stored, and passes them to the fragment. load() later sends the
 * category's current params to the count endpoint and shows the returned text.
 */
package com.oblera.hasznaltauto.features.search.presenter

import base.BasePresenter
import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.search.Brick
import com.oblera.hasznaltauto.data.search.Group
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams
import com.oblera.hasznaltauto.features.search.view.SearchFragment
import com.oblera.hasznaltauto.manager.VeldanorManager
import com.oblera.hasznaltauto.manager.ConfigManager
import com.oblera.hasznaltauto.network.ApiCallback
import com.oblera.hasznaltauto.network.GsonSingleton
import com.oblera.hasznaltauto.network.response.SearchResultCountResponse
import retrofit2.Call
import retrofit2.Response

class SearchPresenter(
    searchFragment: SearchFragment,
    private val category: String,
    private val expanded: Boolean
) : BasePresenter(searchFragment.requireContext()), SearchPresenter2 {

    /**
     * Assigned only inside a config callback, so reading it before that callback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchFormItems: List<Brick>
    private val searchView = searchFragment
    private val veldanorManager: VeldanorManager by lazy { VeldanorManager(searchFragment.requireContext()) }

    init {
        searchView.setPresenter(this)
        if (!expanded) {
            loadSimpleConfig { searchValue ->
                if (TextUtils.isEmpty(searchValue)) return@loadSimpleConfig
                val jsonElements = JsonParser().parse(searchValue) as JsonObject
                // The config is a JSON object keyed by category name, so a category with no entry
                // shows nothing.
                val jsonElement = jsonElements.get(category) ?: return@loadSimpleConfig

                val bricksList =
                    Brick.processingForSearch(GsonSingleton.getGson().fromJson<List<Brick>>(jsonElement.asJsonArray, object : TypeToken<List<Brick>>() {}.type))
                searchFormItems = bricksList
                // Defaults and dependencies are stored in SearchParams before the view is given
                // the items.
                SearchParams.registerBricks(category, searchFormItems, expanded)
                searchView.showItems(searchFormItems)
            }
        } else {
            loadExpandedConfig { searchValue ->
                if (TextUtils.isEmpty(searchValue)) return@loadExpandedConfig
                val jsonElements = JsonParser().parse(searchValue) as JsonObject
                val jsonElement = jsonElements.get(category) ?: return@loadExpandedConfig

                val bricksList =
                    Group.processingForSearch(GsonSingleton.getGson().fromJson<List<Group>>(jsonElement.asJsonArray, object : TypeToken<List<Group>>() {}.type))
                searchFormItems = bricksList
                SearchParams.registerBricks(category, searchFormItems, expanded)
                searchView.showItems(searchFormItems)
            }
        }
    }

    /**
     * Fetches the simple-form config under its config key and hands the resulting string to the
     * callback.
     */
    private fun loadSimpleConfig(function: ConfigManager.ConfigStringCallback) {
        configManager.getConfigString(
            "keresoElemekEgyszeru", function
        )
    }

    /**
     * Same as loadSimpleConfig, but uses the key for the expanded form.
     */
    private fun loadExpandedConfig(function: ConfigManager.ConfigStringCallback) {
        configManager.getConfigString(
            "keresoElemekBovitett", function
        )
    }

    override fun load() {
        // The no-result text shows until a successful response replaces it; if the response body
        // is null, showError2 receives null.
        searchView.showError2(context.getString(R.string.no_result))
        // getParams creates the category with its defaults if it has not been touched yet, and
        // returns a copy of its params.
        val call = api.getSearchResultCount(SearchParams.getParams(category))
        call.enqueue(object: ApiCallback<SearchResultCountResponse>(context) {
            override fun handleSuccessResponse(call: Call<SearchResultCountResponse>, response: Response<SearchResultCountResponse>) {
                searchView.showError2(response.body()?.totalCountText)
            }

            override fun handleErrorResponse(call: Call<SearchResultCountResponse>, response: Response<*>) {
                super.handleErrorResponse(call, response)
            }
        })
    }
}
