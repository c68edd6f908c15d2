/*
 * Records a page view named onboarding_first_page through the injected page-view tracker.
 */
package app.onboarding

import app.tracking.PageViewTracker

class OnboardingFirstPageTracker(
    private val trackPageView: PageViewTracker,
) {

    fun trackFirstPage() {
        trackPageView.track("onboarding_first_page")
    }
}
