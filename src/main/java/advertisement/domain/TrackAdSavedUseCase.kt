/*
 * Sends a link event on the adview page carrying the ad id and the account id. The account lambda
 * is read on each call, so the current sign-in state is used.
 */
package advertisement.domain

import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker
import app.tracking.ObjectTrackType

/** Tracks that an ad was saved as a favourite ("favourite_ad_save" link event). */
class TrackAdSavedUseCase(private val accountId: () -> String?) {
    fun execute(adId: Long) {
        GlobalTracker.onTrack(
            AnalyticsTrackModel().trackLink(
                "adview",
                "account",
                "favourite_ad_save",
                object : ObjectTrackType(adId.toString(), accountId()) {},
            ),
        )
    }
}
