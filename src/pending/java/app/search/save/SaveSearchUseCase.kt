package app.search.save

import app.ads.repository.AdRepository

import com.google.gson.Gson
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams

class SaveSearchUseCase(private val repository: AdRepository) {

    /**
     * Adds the name under "nev" to the parsed params; a key already named "nev" is overwritten.
     */
    suspend fun saveSearch(name: String?, searchParams: String?) =
        repository.saveSearch(
            Gson().toJsonTree(
                SearchParams.toParamMap(searchParams) + ("nev" to name)
            )!!
        )

}
