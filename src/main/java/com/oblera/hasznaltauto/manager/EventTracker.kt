package com.oblera.hasznaltauto.manager

import app.pulse.track.CustomTrackModel
import app.tracking.AnalyticsTrackModel
import app.tracking.CustomEvent
import app.tracking.GlobalTracker

class EventTracker {
    /**
     * Convenience form of trackEventWithParams that sends no parameters.
     */
    fun trackEvent(eventName: String) {
        trackEventWithParams(eventName, null)
    }

    fun trackEventWithParams(eventName: String, params: Map<String, Any>? = null) {
        // Handed on to the app's trackers as a link named after the event; the params travel in
        // the CustomEvent's model.
        GlobalTracker.onTrack(
            AnalyticsTrackModel().trackLink(eventName, null, eventName, CustomEvent(eventName, null, CustomTrackModel(data = params.orEmpty())))
        )
    }
}
