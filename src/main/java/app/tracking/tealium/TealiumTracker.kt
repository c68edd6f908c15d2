/*
 * Bridges app tracking models to the Tealium SDK. start() builds a configured instance, and
 * onTrack filters each model, drops its null values and sends it as a view or as an event. The
 * instance field is the only state shared between the two calls.
 */
package app.tracking.tealium

import android.app.Application
import app.tracking.AnalyticsTrackModel
import app.tracking.StartableTracker
import app.tracking.TealiumBuilder
import app.tracking.Tracker
import com.tealium.core.Environment
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView

/**
 * Sends tracked models to the Tealium instance of builder's account and profile, created by
 * start(); models tracked before start() are dropped. The builder's filter strips its keys first.
 */
class TealiumTracker(private val application: Application, private val builder: TealiumBuilder) : StartableTracker {
    override val trackers = mutableListOf<Tracker>()

    /**
     * Volatile so that an instance created by start() on one thread is seen by onTrack on another.
     */
    @Volatile
    private var tealium: Tealium? = null

    override fun start() {
        val config = TealiumConfig(application, builder.account, builder.profile, Environment.from(builder.env))
        // The instance is named by account and profile joined with a dot.
        tealium = Tealium.create("${builder.account}.${builder.profile}", config)
    }

    override fun onTrack(model: AnalyticsTrackModel) {
        val instance = tealium ?: return
        // Filtering runs before the params are read, so the data sent reflects it.
        builder.filter.removeKeysFrom(model)
        // Tealium data holds no nulls, so null params are left out.
        val data = model.params.filterValues { it != null }
        // A view is sent under its page_type, anything else as an event under its event_id.
        if (model.params["type"] == "view") {
            // A missing page_type is sent as the name "null", because toString on a null value
            // gives that text.
            instance.track(TealiumView(model.params["page_type"].toString(), data))
        } else {
            instance.track(TealiumEvent(model.params["event_id"]?.toString() ?: model.params["type"].toString(), data))
        }
    }
}
