/*
 * Converts a vehicle history DTO into the UI model, reading a missing hasVin as false and passing
 * info through unchanged. provider, title, description and url must be non-null, or the !! throws
 * a NullPointerException.
 */
package app.adview.mapper

import advertisement.ui.VehicleHistoryService
import com.oblera.hasznaltauto.data.ad.VehicleHistoryServiceDto

class VehicleHistoryMapper {

    fun toVehicleHistory(vehicleHistoryServiceDto: VehicleHistoryServiceDto): VehicleHistoryService {
        return VehicleHistoryService(
            provider = vehicleHistoryServiceDto.provider!!,
            hasVin = vehicleHistoryServiceDto.hasVin ?: false,
            title = vehicleHistoryServiceDto.title!!,
            description = vehicleHistoryServiceDto.description!!,
            url = vehicleHistoryServiceDto.url!!,
            info = vehicleHistoryServiceDto.info
        )
    }

}
