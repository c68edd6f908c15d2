/*
 * Saves a search under a name by merging it into the parsed parameters and storing them as JSON.
 */
package app.search.save

import savedsearch.repository.SavedSearchRepository

import com.google.gson.Gson
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams

class SaveSearchUseCase(private val repository: SavedSearchRepository) {

    /**
     * A null searchParams throws; an existing "nev" key is replaced by name.
     */
    suspend fun saveSearch(name: String?, searchParams: String?) =
        repository.createSavedSearch(
            Gson().toJsonTree(
                SearchParams.getParams(searchParams!!) + ("nev" to name)
            )!!
        )

}
