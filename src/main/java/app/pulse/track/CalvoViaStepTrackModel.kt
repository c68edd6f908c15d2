/*
 * Describes one step of ad insertion as a tracking query map.
 */
package app.pulse.track

/**
 * One step of the ad insertion (CalvoViaStepEvent); each field maps to one "acmh_" query key and a
 * null field adds no entry.
 */
data class CalvoViaStepTrackModel(
    val stepName: String? = null,
    val stepNumber: Int? = null,
    val category: String? = null
) : TrackModel {
    override fun toQueryMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        stepName?.let { map["acmh_step_name"] = it }
        // The step number goes in as an Int, not as text, so the map's values mix types.
        stepNumber?.let { map["acmh_step_number"] = it }
        category?.let { map["acmh_category"] = it }
        return map
    }
}
