/*
 * Invoking sends one parameterless event; nothing is deduplicated, so each call is one report.
 */
package domain

import analytics.AnalyticsTracker

/** Sends the insertion gallery's "ad_insertion_gallery_skip_clicked" event. */
class TrackAdInsertionGallerySkipClicked(private val tracker: AnalyticsTracker) {
    operator fun invoke() = tracker.track("ad_insertion_gallery_skip_clicked")
}
