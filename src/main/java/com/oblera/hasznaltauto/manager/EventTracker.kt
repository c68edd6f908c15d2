package com.oblera.hasznaltauto.manager

class EventTracker {
    /**
     * Convenience form of trackEventWithParams that sends no parameters.
     */
    fun trackEvent(eventName: String) {
        trackEventWithParams(eventName, null)
    }

    fun trackEventWithParams(eventName: String, params: Map<String, Any>? = null) {
    }
}
