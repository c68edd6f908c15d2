/*
 * Builds a flat key-value params map that describes one analytics view or link event. A caller
 * runs trackView, trackViewWithParams or trackLink, which write the page and type keys and then
 * pass the event to applyTrackType. For object events, putObjectParams writes the id and account
 * keys first. After that, applyEventParams adds the event-type keys and, for model events, the
 * model's query map. Each call returns the same instance, whose params then go to a Tracker.
 */
package app.tracking

import app.pulse.track.AdCreatedTrackModel
import app.pulse.track.AdViewTrackModel
import app.pulse.track.CustomTrackModel

class AnalyticsTrackModel {
    /**
     * Starts with one fixed entry. This class only adds or overwrites keys, so an instance reused
     * for a second call keeps keys from earlier calls, such as event_id.
     */
    val params: MutableMap<String, Any?> = mutableMapOf("acmh_uptesv" to 240)

    private fun applyEventParams(event: ObjectTrackType) {
        // Branch order matters: HomePageEvent is a PageTrackType, so it must be tested before the
        // generic view_page branch.
        if (event is HomePageEvent) {
            params["acmh_event_type"] = "view_frontpage"
        } else if ((event is AdViewPageEvent) && (event.trackModel is AdViewTrackModel)) {
            params["acmh_event_type"] = "view_ad"
            event.trackModel.objectName?.let {
                params["acmh_obj_name"] = it
            }
        } else if (event is ListingPageEvent) {
            params["acmh_event_type"] = "view_listing"
        } else if (event is ComparisonPageEvent) {
            params["acmh_event_type"] = "view_listing"
        } else if ((event is AdCreatedEvent) && (event.trackModel is AdCreatedTrackModel)) {
            params["acmh_event_type"] = "create_ad"
            event.trackModel.objectName?.let {
                params["acmh_obj_name"] = it
            }
        } else if ((event is CustomEvent) && (event.trackModel is CustomTrackModel)) {
            event.trackModel.objectName?.let {
                params["acmh_obj_name"] = it
            }
        } else if (event is PageTrackType) {
            params["acmh_event_type"] = "view_page"
        } else if (event is ListTrackType) {
            event.listId?.let {
                params["acmh_list_id"] = it
            }
        } else if (event is SlideshowEvent) {
            event.listId?.let {
                params["acmh_list_id"] = it
            }
        }

        // Runs after the branches, so keys from toQueryMap override any same-named key set above,
        // including acmh_obj_name.
        if (event is ModelTrackType) {
            params.putAll(event.trackModel.toQueryMap())
        }
    }

    private fun putObjectParams(event: ObjectTrackType) {
        params["acmh_obj_id"] = event.objectId
        // The name defaults to the object id, and applyEventParams runs afterwards and replaces it
        // when the model has an objectName. For example, an AdCreatedEvent gives acmh_obj_id
        // "ad_insertion_confirmed" and keeps that as its name only if objectName is null.
        params["acmh_obj_name"] = event.objectId
        event.accountId?.let {
            params["acmh_account_id"] = it
        }
    }

    private fun applyTrackType(pulseTrackType: TrackType) {
        // Non-object track types add no event keys.
        when (pulseTrackType) {
            is ObjectTrackType -> {
                putObjectParams(pulseTrackType)
                applyEventParams(pulseTrackType)
            }
            else -> {}
        }
    }

    fun trackLink(screenId: String, level2: Any?, event: String, pulseTrackType: TrackType): AnalyticsTrackModel {
        params["page_type"] = screenId
        level2?.let {
            params["level2_site"] = it
        }
        // The event name goes into both event_id and xiti_click_chapter_name, and a null level2
        // leaves level2_site untouched.
        params["type"] = "link"
        params["event_id"] = event
        params["xiti_click_chapter_name"] = event
        applyTrackType(pulseTrackType)
        return this
    }

    fun trackView(screenId: String, level2: Any?, pulseTrackType: TrackType): AnalyticsTrackModel {
        return trackViewWithParams(screenId, level2, pulseTrackType)
    }

    fun trackViewWithParams(screenName: String, subLevel: Any? = null, pageEvent: TrackType, additionalParams: Map<String, Any?> = emptyMap()): AnalyticsTrackModel {
        params["page_type"] = screenName
        subLevel?.let {
            params["level2_site"] = it
        }
        params["type"] = "view"
        // additionalParams go in before the event keys, so an acmh_event_type passed here is
        // overwritten whenever the event's branch sets one.
        params.putAll(additionalParams)
        applyTrackType(pageEvent)
        return this
    }

    override fun toString(): String {
        return "AnalyticsTrackModel (params=$params)"
    }
}
