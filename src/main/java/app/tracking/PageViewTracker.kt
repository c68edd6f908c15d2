/*
 * Funnels page views into GlobalTracker as view-type models with optional extra params.
 */
package app.tracking

import javax.inject.Inject

/** Tracks a page view (page_type = the page's name) with optional page-specific parameters. */
class PageViewTracker @Inject constructor() {
    /**
     * An alias of track: the endpoint is used as the page name.
     */
    fun trackPageView(endpoint: String, pageTypeSpecific: Map<String, Any?> = emptyMap()) =
        track(endpoint, pageTypeSpecific)

    fun track(pageName: String, params: Map<String, Any?> = emptyMap()) {
        GlobalTracker.track(AnalyticsTrackModel().trackViewWithParams(pageName, null, AnalyticsConstants.TRACK_TYPE_VIEW, params))
    }
}
