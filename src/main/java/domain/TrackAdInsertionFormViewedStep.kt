/*
 * Each invoke sends one fixed, parameterless event through the given tracker.
 */
package domain

import analytics.AnalyticsTracker

/** Sends the insertion gallery's "ad_insertion_form_viewed" event. */
class TrackAdInsertionFormViewedStep(private val tracker: AnalyticsTracker) {
    operator fun invoke() = tracker.track("ad_insertion_form_viewed")
}
