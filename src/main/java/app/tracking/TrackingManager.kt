/*
 * Hub that owns the app's trackers and enriches each event before passing it on. onTrack merges
 * contributor params into the model, then calls onTrack on every child. startTrackers must be
 * called to make this hub GlobalTracker's target and to start startable children.
 */
package app.tracking

import android.app.Application
import app.tracking.tealium.TealiumTracker

class TrackingManager(context: Application, private val paramsMappers: List<ParamContributor>, vararg tealiumBuilders: TealiumBuilderBase) : TrackerHub {
    override val trackers = mutableListOf<Tracker>()

    init {
        // Only TealiumBuilder entries produce a tracker, and they are added directly, so
        // addTracker's duplicate check does not apply.
        for ( builder in tealiumBuilders ) {
            when (builder) {
                is TealiumBuilder -> {
                    trackers.add(TealiumTracker(context, builder))
                }
            }
        }
    }

    override fun onTrack(model: AnalyticsTrackModel) {
        // The collected map already holds the model's params, so this only adds or replaces
        // contributed keys.
        model.params.putAll(collectParams(model))
        trackers.iterator().forEach {
            it.onTrack(model)
        }
    }

    // Starts from a copy of the model's params and merges in every contributor's params.
    private fun collectParams(model: AnalyticsTrackModel): Map<String, Any?> {
        val params = model.params.toMutableMap()
        for ( contributor in paramsMappers ) {
            // Contributors run in list order; on a shared key, a later contributor overwrites
            // earlier ones and the model's own value.
            params.putAll(contributor.contribute(model))
        }
        return params
    }

    fun startTrackers() {
        GlobalTracker.setTracker(this)
        trackers.iterator().forEach {
            if (it is StartableTracker) {
                it.start()
            }
        }
    }
}
