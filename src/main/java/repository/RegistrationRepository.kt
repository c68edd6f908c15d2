package repository

import com.oblera.hasznaltauto.data.Settlement
import com.oblera.hasznaltauto.features.registration.model.RegistrationDto
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response

/** Data behind the registration form: the settlement list and the registration request. */
interface RegistrationRepository {
    /** The settlements loaded so far (empty before getRegistrationStatus has answered). */
    fun getSettlements(): List<Settlement>

    /** Loads the settlement list the form offers. */
    fun getRegistrationStatus(): Single<List<Settlement>>

    /** Sends the registration; the answer is kept whatever its status (200, 422 with field errors...). */
    fun register(registrationData: RegistrationDto): Single<Response<ResponseBody>>
}
