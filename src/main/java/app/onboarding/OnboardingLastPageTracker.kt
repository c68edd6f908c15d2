/*
 * Records the onboarding last-page view, nesting the push notification requested and enabled flags
 * inside a custom parameter map sent to the page-view tracker.
 */
package app.onboarding

import app.tracking.PageViewTracker

class OnboardingLastPageTracker(
    private val trackPageView: PageViewTracker,
) {

    fun trackLastPage(pushNotificationRequested: Boolean, pushNotificationEnabled: Boolean) {
        trackPageView.track(
            pageName = "onboarding_last_page",
            params = mapOf(
                "acmh_spt_custom" to mapOf(
                    "push_notification_requested" to pushNotificationRequested,
                    "push_notification_enabled" to pushNotificationEnabled,
                )
            ),
        )
    }
}
