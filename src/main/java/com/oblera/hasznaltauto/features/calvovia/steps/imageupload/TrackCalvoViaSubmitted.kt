/*
 * Sends the fixed ad_insertion_submitted event to the event tracker each time trackSubmitted is
 * called.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.imageupload

import com.oblera.hasznaltauto.manager.EventTracker
import calvovia.form.CalvoViaRepository

class TrackCalvoViaSubmitted(
	private val calvoViaRepository: CalvoViaRepository,
	private val analyticsManager: EventTracker,
) {
	fun trackSubmitted(){
		analyticsManager.trackEventWithParams(
			"ad_insertion_submitted"
		)
	}
}
