/*
 * Ad view page event with the fixed object id "ad_view_page" and a view model.
 */
package app.tracking

import app.pulse.track.AdViewTrackModel

class AdViewPageEvent(accountId: String?, trackModel: AdViewTrackModel) : ModelTrackType("ad_view_page", accountId, trackModel)
