/*
 * Carries the attributes of a viewed ad and flattens them into a query map for tracking.
 */
package app.pulse.track

/**
 * The ad being viewed (AdViewPageEvent); each field maps to one "acmh_" query key and a null field
 * adds no entry. objectName, when set, names the tracked object instead of the event's objectId.
 */
data class AdViewTrackModel(
    val adId: String? = null,
    val adType: String? = null,
    val category: String? = null,
    val carBrand: String? = null,
    val carModel: String? = null,
    val price: String? = null,
    val region: String? = null,
    val city: String? = null,
    val customerId: String? = null,
    val objectName: String? = null
) : TrackModel {
    /**
     * Each non-null field becomes one entry, added in the order below, and objectName is never
     * written. Example: adId "42" and carBrand "X" with nothing else give a two-entry map with
     * acmh_ad_id and acmh_car_brand.
     */
    override fun toQueryMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        adId?.let { map["acmh_ad_id"] = it }
        adType?.let { map["acmh_ad_type"] = it }
        category?.let { map["acmh_category"] = it }
        carBrand?.let { map["acmh_car_brand"] = it }
        carModel?.let { map["acmh_car_model"] = it }
        price?.let { map["acmh_price"] = it }
        region?.let { map["acmh_location_region"] = it }
        city?.let { map["acmh_location_city"] = it }
        customerId?.let { map["acmh_customer_id"] = it }
        return map
    }
}
