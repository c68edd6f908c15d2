/*
 * Hook for adding shared params to each tracked model.
 */
package app.tracking

/**
 * Adds params to every model TrackingManager tracks; its values win over the model's own on
 * duplicate keys.
 */
interface ParamContributor {
    fun contribute(model: AnalyticsTrackModel): Map<String, Any?>
}
