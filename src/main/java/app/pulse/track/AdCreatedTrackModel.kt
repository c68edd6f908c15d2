/*
 * Carries the attributes of a newly created ad and flattens them into a query map for tracking.
 */
package app.pulse.track

/**
 * The ad just inserted (AdCreatedEvent); each field maps to one "acmh_" query key and a null field
 * adds no entry. objectName, when set, names the tracked object instead of the event's objectId.
 */
data class AdCreatedTrackModel(
    val adId: String? = null,
    val adType: String? = null,
    val category: String? = null,
    val actionType: String? = null,
    val region: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val price: String? = null,
    val platformType: String? = null,
    val customerId: String? = null,
    val objectName: String? = null
) : TrackModel {
    /**
     * Only non-null fields are written, in the order of the lines below, because mutableMapOf
     * keeps insertion order; objectName is never put in the map. Example: adId "7" and price
     * "1000" with everything else null give {acmh_ad_id=7, acmh_price=1000}.
     */
    override fun toQueryMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        adId?.let { map["acmh_ad_id"] = it }
        adType?.let { map["acmh_ad_type"] = it }
        category?.let { map["acmh_category"] = it }
        actionType?.let { map["acmh_action_type"] = it }
        region?.let { map["acmh_location_region"] = it }
        city?.let { map["acmh_location_city"] = it }
        postalCode?.let { map["acmh_location_postal_code"] = it }
        price?.let { map["acmh_price"] = it }
        platformType?.let { map["acmh_platform_type"] = it }
        customerId?.let { map["acmh_customer_id"] = it }
        return map
    }
}
