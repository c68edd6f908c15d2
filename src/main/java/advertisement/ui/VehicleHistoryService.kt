/*
 * Describes one vehicle history provider entry: its texts, url, optional info and whether a VIN
 * exists.
 */
package advertisement.ui

import com.oblera.hasznaltauto.data.ad.VehicleHistoryProvider

data class VehicleHistoryService(
    val provider: VehicleHistoryProvider,
    val hasVin: Boolean,
    val title: String,
    val description: String,
    val url: String,
    val info: String?
)
