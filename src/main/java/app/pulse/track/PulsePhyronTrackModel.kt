/*
 * Turns a video's product key and its autoplay and muted flags into one tracking entry whose value
 * is a JSON string, not a nested map.
 */
package app.pulse.track

data class PulsePhyronTrackModel(
    val productKey: String,
    val autoplay: Boolean,
    val muted: Boolean
) : TrackModel {
    override fun toQueryMap(): Map<String, Any> {
        // The video attributes are serialized with Gson into a single entry.
        return mapOf(
            "acmh_video" to com.google.gson.GsonBuilder().create().toJson(
                mapOf(
                    "@id" to productKey,
                    "@type" to "video",
                    "autoplay" to autoplay,
                    "muted" to muted,
                    "preamble" to "Phyron"
                )
            )
        )
    }
}
