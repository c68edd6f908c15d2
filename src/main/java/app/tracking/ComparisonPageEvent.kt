/*
 * Comparison page event; AnalyticsTrackModel tags it view_listing, the same as listing pages.
 */
package app.tracking

import app.pulse.track.ComparisonTrackModel

class ComparisonPageEvent(accountId: String?, trackModel: ComparisonTrackModel) : ModelTrackType("comparison_page", accountId, trackModel)
