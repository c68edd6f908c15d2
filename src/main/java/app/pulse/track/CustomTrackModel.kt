/*
 * Wraps an arbitrary key-value map for tracking and drops its null values on output.
 */
package app.pulse.track

/**
 * A free-form event (CustomEvent): its data is sent as given, entries with a null value left out.
 * objectName, when set, names the tracked object instead of the event name.
 */
data class CustomTrackModel(
    val objectName: String? = null,
    val data: Map<String, Any?> = emptyMap()
) : TrackModel {
    override fun toQueryMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // Keys pass through unchanged with no prefix added, so callers choose the final names.
        for ((key, value) in data) {
            value?.let { map[key] = it }
        }
        return map
    }
}
