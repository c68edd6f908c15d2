/*
 * Sends the click on an IO thread and ignores the result. A failure is only logged, and the
 * subscription is not kept, so it cannot be cancelled.
 */
package advertisement.domain

import api.AdApi
import com.oblera.hasznaltauto.data.ad.VehicleHistoryProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger

/** Tells the server a vehicle-history service link was opened (fire and forget). */
class TrackVehicleHistoryClickedUseCase(private val api: AdApi) {
    fun execute(provider: VehicleHistoryProvider, eligibleForDiscount: Boolean) {
        api.trackVehicleHistoryLink(provider.name, eligibleForDiscount)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Logger.error(it) })
    }
}
