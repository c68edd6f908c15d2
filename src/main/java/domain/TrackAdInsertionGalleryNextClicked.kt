/*
 * Each invoke sends the same parameterless event, so calling it twice reports two events.
 */
package domain

import analytics.AnalyticsTracker

/** Sends the insertion gallery's "ad_insertion_gallery_next_clicked" event. */
class TrackAdInsertionGalleryNextClicked(private val tracker: AnalyticsTracker) {
    operator fun invoke() = tracker.track("ad_insertion_gallery_next_clicked")
}
