/*
 * Polls the status calculator once per second and emits each result, changed or not, as a cold
 * flow whose loop runs on the Default dispatcher.
 */
package business.hours

import java.time.Clock

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BusinessHoursCurrentStateFlow(
    val calculateBusinessHoursCurrentState: CalculateBusinessHoursCurrentState,
) {
    fun observeCurrentStatus(
        businessHours: BusinessHours,
        clock: Clock,
    ): Flow<BusinessHoursCurrentStatus> =
        flow {
            // Re-evaluates the current status once per second.
            while (true) {
                emit(
                    calculateBusinessHoursCurrentState.calculate(
                        businessHours,
                        clock,
                    ),
                )
                // The loop never ends by itself; collection stops only when the collector is
                // cancelled, and delay is where that cancellation is observed.
                delay(1_000)
            }
        }.flowOn(Dispatchers.Default)
}
