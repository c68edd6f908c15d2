package app.veldanor

import ads.callback.AdverticumCallback
import ads.core.AdError
import ads.core.UserIdStore
import ads.core.ZoneConfig
import ads.logging.Logger
import n9.m_2
import n9.n_2
import sa.B_2
import sa.C_2
import sa.D_2
import sa.e_2
import sa.f_2
import sa.x_2
import sa.z_2

import android.content.Context

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.oblera.hasznaltauto.veldanor.data.VeldanorResponse

import io.didomi.sdk.Didomi

import java.io.IOException

/**
 * Loads one ad per call by first getting a user id, then posting the zone request, and reports the
 * result to a callback on the thread set by the scheduler in loadAd.
 */
internal abstract class VeldanorAdLoader(
    private val context: Context,
    private val gsonBuilder: GsonBuilder,
) {
    constructor(context: Context) : this(context, GsonBuilder())

    abstract fun getAppId(): String

    private val logger = Logger()

    /**
     * Holds every loadAd subscription so that dispose() can cancel requests still in flight.
     */
    private val userRequestCompositeDisposable = q9.a_2()

    private val client = z_2()

    private val userIdStore = UserIdStore(context)

    init {
        logger.setEnabled(isLoggingEnabled())
    }

    private fun saveUserId(userId: String) {
        userIdStore.save(userId)
    }

    private fun executeVeldanorRequest(veldanorRequestData: ZoneConfig): D_2 {
        val request = B_2.a_2()
            .a("Accept", "application/json")
            .a("Content-Type", "application/json")
            .j("https://ad.veldanor.net/ia")
            .g(buildRequestBody(veldanorRequestData))
            .b()
        logRequest("veldanor", request)
        return FirebasePerfOkHttpClient.execute(client.a(request))
    }

    private fun buildRequestBody(veldanorRequestData: ZoneConfig): C_2 {
        val parameters = mutableMapOf<String, String>()
        parameters["appid"] = this.getAppId()
        parameters["zoneid"] = veldanorRequestData.zoneId
        parameters["userid"] = this.getUserId()
        parameters["delayed"] = veldanorRequestData.slotId.toString()
        parameters["width"] = veldanorRequestData.formatId.toString()
        // Width and height are both taken from formatId, so the request always asks for a square
        // size.
        parameters["height"] = veldanorRequestData.formatId.toString()
        parameters["types"] = "IMAGE,TEXT,HTML,MARKUP"
        parameters["customtarget"] = veldanorRequestData.customTarget
        // Consent is read only once Didomi is ready; before that the string is empty and the
        // request is sent with gdpr set to 0.
        val consent = if (Didomi.getInstance().isReady) {
            val userStatus = Didomi.getInstance().currentUserStatus
            userStatus.consentString;
        } else {
            ""
        }

        // A non-empty consent string marks the request as falling under GDPR and passes the string
        // along; an empty one sends gdpr 0 and no consent field.
        if (consent.isNotEmpty()) {
            parameters["gdpr"] = "1"
            parameters["gdpr_consent"] = consent
        } else {
            parameters["gdpr"] = "0"
        }

        logger.log("parameters", parameters)
        val json = gsonBuilder.create().toJson(parameters)
        return C_2.b(json, x_2.b("application/json"))
    }

    private fun getUserId(): String {
        return userIdStore.load();
    }

    private fun createUserIdObservable(): m_2<String> =
        m_2.c { emitter ->
            this.fetchUserId(emitter)
        }

    private fun fetchUserId(emitter: n_2<String>) {
        // A stored id is reused, so the id endpoint is called only until the first successful
        // save.
        if (hasStoredUserId()) {
            emitter.a(getUserId())
            return
        }
        val request = B_2.a_2()
            .j("https://ad.veldanor.net/iaur").b()
        logRequest("userId", request)
        val response = FirebasePerfOkHttpClient.execute(client.a(request))
        logResponse("userId", response)
        // Any non-success status or a missing body ends the chain with the same error, and the ad
        // request is then never made.
        if (response.z()) {
            val userId = response.c()?.m()
            if (userId != null) {
                saveUserId(userId)
                emitter.a(userId)
            } else {
                emitter.onError(AdError("UserId error"))
            }
        } else {
            emitter.onError(AdError("UserId error"))
        }
    }

    private fun hasStoredUserId(): Boolean = userIdStore.hasUserId()

    private fun logRequest(log_key: String, request: B_2?) {
        request?.let {
            logger.log("$log_key request", request)
            logger.log("$log_key requestHeader", request.f())
        }
    }

    private fun logResponse(log_key: String, response: D_2?) {
        response?.let {
            logger.log("$log_key response", response)
            logger.log("$log_key responseHeader", response.u())
        }
    }

    private fun createVeldanorObservable(veldanorRequestData: ZoneConfig): m_2<VeldanorResponse> =
        m_2.c { emitter ->
            this.requestVeldanor(veldanorRequestData, emitter)
        }

    private fun requestVeldanor(
        veldanorRequestData: ZoneConfig,
        emitter: n_2<VeldanorResponse>
    ) {
        // The ad request needs the saved id for its body, so it fails early when the id step did
        // not store one.
        if (!hasStoredUserId()) {
            emitter.onError(AdError("UserId error"))
            return
        }
        try {
            val response = executeVeldanorRequest(veldanorRequestData)
            logResponse("veldanor", response)
            val json = response.c()?.m()
            // The body is parsed only on success; a failed status with a body is still reported as
            // a network failure.
            if (response.z() && json != null) {
                emitter.a(
                    Gson().fromJson(
                        json,
                        VeldanorResponse::class.java
                    )
                );
            } else {
                emitter.onError(AdError("The network request Failed"))
            }
        } catch (e: Exception) {
            logger.log("Exception", e)
            emitter.onError(e)
        }
    }

    open fun isLoggingEnabled(): Boolean = false

    /**
     * Cancels pending subscriptions when the loader is collected, in case dispose() was never
     * called.
     */
    protected fun finalize() {
        this.dispose()
    }

    fun loadAd(
        veldanorRequestData: ZoneConfig,
        veldanorCallback: AdverticumCallback
    ) {
        // Each call adds a new subscription; earlier ones are not cancelled, so overlapping calls
        // can each deliver to their own callback.
        userRequestCompositeDisposable.c(
            this.createUserIdObservable()
                // The ad request reads the stored user id, so the emitted value is not needed here
                .j { this.createVeldanorObservable(veldanorRequestData) }
                .f { response ->
                    // Fire-and-forget tracking call to the custom URL of the ad, if any
                    response.customTrackingURL?.let { customUrl ->
                        try {
                            // A blank or whitespace-only tracking URL is skipped, so no request is
                            // built from it.
                            if (customUrl.trim().isNotEmpty()) {
                                val request = B_2.a_2()
                                    .j(customUrl)
                                    .b()
                                logRequest("customUrl", request)
                                // Enqueued, so the tracking call does not block delivery, and its
                                // failure never reaches the ad callback.
                                FirebasePerfOkHttpClient.enqueue(client.a(request),
                                    object : f_2 {
                                        override fun c(call: e_2, e: IOException) {
                                            logger.log("customUrl-exception", e)
                                        }

                                        override fun a(call: e_2, response: D_2) {
                                            logResponse("customUrl", response)
                                        }
                                    }
                                )
                            }
                        } catch (e: Exception) {
                            logger.log("customUrl-exception", e)
                        }
                    }
                }
                .r(H9.a_2.b())
                .m(p9.a_2.a())
                .s(object : F9.a_2<VeldanorResponse>() {
                    override fun a(veldanorResponse: VeldanorResponse) {
                        veldanorCallback.onSuccess(veldanorResponse)
                        logger.log("veldanorResponse", veldanorResponse)
                    }

                    override fun onError(error: Throwable) {
                        veldanorCallback.onError(error)
                        logger.log("exception", error)
                    }
                })
        )
    }

    fun buildRequestData(zoneId: String, formatId: Int, customTarget: String, slotId: Int): ZoneConfig {
        return ZoneConfig.Builder()
            .setZoneId(zoneId)
            .setFormatId(formatId)
            .setCustomTarget(customTarget)
            .setSlotId(slotId)
            .build()
    }

    fun dispose() {
        userRequestCompositeDisposable.b()
    }

    fun getContext(): Context {
        return context
    }

    fun getLogger(): Logger {
        return logger
    }

    companion object;
}
