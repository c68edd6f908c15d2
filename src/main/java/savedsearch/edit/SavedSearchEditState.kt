/*
 * A sealed class, so a when over it is exhaustive. Every state except OpenAd is a payload-free
 * data object, and OpenAd carries its search only as an unparsed JsonElement named adId.
 */
package savedsearch.edit

import com.google.gson.JsonElement

/**
 * What the saved-search pages do next (SavedSearchListActivity acts on it, then resets to Idle):
 * the edit sheet for the loaded search, the result list of a search, or the page after a delete
 * or a rename.
 */
sealed class SavedSearchEditState {
    data object Idle : SavedSearchEditState()
    data object Loading : SavedSearchEditState()
    /** A search was picked for editing: the edit sheet opens. */
    data object Loaded : SavedSearchEditState()
    data object Close : SavedSearchEditState()
    data object Deleted : SavedSearchEditState()
    data object Saved : SavedSearchEditState()
    /** Opens the result list of the search (its parsed search model). */
    data class OpenAd(val adId: JsonElement) : SavedSearchEditState()
}
