/*
 * Describes a comparison page as a tracking query map of page type, list name and the compared
 * items.
 */
package app.pulse.track

import com.google.gson.JsonArray

/**
 * The compared ads (ComparisonPageEvent), keyed like a listing: each field maps to one "acmh_"
 * query key, a null field adds no entry and an empty item list is left out.
 */
data class ComparisonTrackModel(
    val pageType: String? = null,
    val listName: String? = null,
    val listItems: JsonArray? = null
) : TrackModel {
    override fun toQueryMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        pageType?.let { map["acmh_page_type"] = it }
        listName?.let { map["acmh_list_name"] = it }
        // The JsonArray itself is stored as the value; an array with zero elements adds no
        // acmh_items entry.
        listItems?.let { if (it.size() > 0) map["acmh_items"] = it }
        return map
    }
}
