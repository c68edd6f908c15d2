/*
 * Ad insertion step event with object id "ad_insertion_step", carrying a CalvoViaStepTrackModel.
 */
package app.tracking

import app.pulse.track.CalvoViaStepTrackModel

class CalvoViaStepEvent(accountId: String?, trackModel: CalvoViaStepTrackModel) : ModelTrackType("ad_insertion_step", accountId, trackModel)
