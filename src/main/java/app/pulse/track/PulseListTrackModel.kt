/*
 * Gathers optional list and search page attributes into a flat tracking query map whose keys carry
 * the acmh_ prefix. Each field is copied only when set, so callers pass just the values they know
 * and leave the rest null. Strings are stored as given, and the item list is the one value kept as
 * a JsonArray.
 */
package app.pulse.track

import com.google.gson.JsonArray

data class PulseListTrackModel(
    val category: String? = null,
    val keywords: String? = null,
    val carBrand: String? = null,
    val carModel: String? = null,
    val carType: String? = null,
    val sorting: String? = null,
    val resultNumber: String? = null,
    val region: String? = null,
    val city: String? = null,
    val adType: String? = null,
    val listItems: JsonArray? = null,
    val searchUuid: String? = null,
    val searchExtensionString: String? = null,
    val originChannel: String? = null,
    val originCampaign: String? = null,
    val originUrl: String? = null,
    val pageType: String? = null
) : TrackModel {
    /**
     * Builds a new map on each call, so a model with every field null returns an empty map.
     */
    override fun toQueryMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        category?.let { map["acmh_category"] = it }
        keywords?.let { map["acmh_keywords"] = it }
        carBrand?.let { map["acmh_car_brand"] = it }
        carModel?.let { map["acmh_car_model"] = it }
        carType?.let { map["acmh_car_type"] = it }
        sorting?.let { map["acmh_sorting"] = it }
        // The result count keeps its String form under acmh_num_results.
        resultNumber?.let { map["acmh_num_results"] = it }
        region?.let { map["acmh_location_region"] = it }
        city?.let { map["acmh_location_city"] = it }
        adType?.let { map["acmh_ad_type"] = it }
        // Empty item lists are left out.
        listItems?.let { if (it.size() > 0) map["acmh_items"] = it }
        // searchUuid is sent under the key acmh_search_id.
        searchUuid?.let { map["acmh_search_id"] = it }
        searchExtensionString?.let { map["acmh_search_extension"] = it }
        originChannel?.let { map["acmh_origin_channel"] = it }
        originCampaign?.let { map["acmh_origin_campaign"] = it }
        originUrl?.let { map["acmh_origin_url"] = it }
        pageType?.let { map["acmh_page_type"] = it }
        return map
    }
}
