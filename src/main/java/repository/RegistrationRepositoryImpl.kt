/*
 * Parses the settlement config string into Settlement objects and caches them for synchronous
 * reads. Registrations go out as a blocking Retrofit call on the IO scheduler. Until
 * getRegistrationStatus succeeds, getSettlements returns an empty list.
 */
package repository

import api.ReportApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.hasznaltauto.data.Settlement
import com.oblera.hasznaltauto.features.registration.model.RegistrationDto
import com.oblera.hasznaltauto.manager.ConfigManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Settlements from the "telepulesekFlatLista" config list (ConfigManager), registration through
 * ReportApi.register (POST registration).
 */
class RegistrationRepositoryImpl(
    private val api: ReportApi,
    private val configManager: ConfigManager,
) : RegistrationRepository {

    @Volatile
    private var settlements: List<Settlement> = emptyList()

    override fun getSettlements(): List<Settlement> = settlements

    override fun getRegistrationStatus(): Single<List<Settlement>> = Single.create { emitter ->
        configManager.getConfigString(CITY_LIST) { raw ->
            val list: List<Settlement>? = raw?.let {
                // Gson needs the parameterised List<Settlement> type; a plain List would produce
                // maps instead of Settlement objects.
                Gson().fromJson(it, TypeToken.getParameterized(List::class.java, Settlement::class.java).type)
            }
            if (list == null) {
                // A missing config fails the Single, and the previous cache is kept.
                emitter.onError(IOException("config list $CITY_LIST not available"))
            } else {
                settlements = list
                emitter.onSuccess(list)
            }
        }
    }

    /**
     * execute() blocks, so subscribeOn(io) keeps it off the subscriber's thread. Any HTTP status
     * still succeeds as a Response, while I/O exceptions become errors.
     */
    override fun register(registrationData: RegistrationDto): Single<Response<ResponseBody>> =
        Single.fromCallable { api.register(registrationData).execute() }.subscribeOn(Schedulers.io())

    private companion object {
        const val CITY_LIST = "telepulesekFlatLista"
    }
}
