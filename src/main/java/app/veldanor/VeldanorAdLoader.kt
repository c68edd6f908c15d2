/*
 * Loads an ad from a remote server in two chained network steps and hands the result to a callback
 * on the Android main thread. First a user id is obtained, taken from the store or fetched from
 * the iaur endpoint and saved. Then a JSON body built from the zone config, app id, stored user id
 * and consent state is posted to the ia endpoint, and the reply is parsed with Gson. Both steps
 * run on the RxJava io scheduler inside one composite disposable, which dispose (also called from
 * finalize) clears. Subclasses supply the app id and may turn logging on.
 */
package app.veldanor

import adcallback.VeldanorCallback
import ads.core.AdError
import ads.core.AdServerUrl
import ads.core.UserIdStore
import ads.core.ZoneConfig
import ads.logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import android.content.Context

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.oblera.hasznaltauto.veldanor.data.VeldanorResponse

import io.didomi.sdk.Didomi

import java.io.IOException

/**
 * Subclasses must implement getAppId; the injected GsonBuilder serializes request bodies only,
 * while responses are parsed with a plain Gson instance.
 */
abstract class VeldanorAdLoader(
    private val context: Context,
    private val gsonBuilder: GsonBuilder,
) {
    constructor(context: Context) : this(context, GsonBuilder())

    abstract fun getAppId(): String

    private val logger = Logger()

    private val userRequestCompositeDisposable = CompositeDisposable()

    /**
     * One client is shared by the user-id, ad and custom tracking requests.
     */
    private val client = OkHttpClient()

    private val userIdStore = UserIdStore(context)

    /**
     * An override of isLoggingEnabled runs here, during base-class construction, before any
     * subclass properties are initialized, and it is consulted only this once.
     */
    init {
        logger.setEnabled(isLoggingEnabled())
    }

    private fun saveUserId(userId: String) {
        userIdStore.setUserId(userId)
    }

    /**
     * Runs synchronously and blocks the calling thread; loadAd keeps it on the io scheduler, and
     * any exception it throws propagates to the catch in requestVeldanor.
     */
    private fun executeVeldanorRequest(veldanorRequestData: ZoneConfig): Response {
        val request = Request.Builder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .url(AdServerUrl.resolve() + "ia")
            .post(buildRequestBody(veldanorRequestData))
            .build()
        logRequest("veldanor", request)
        return FirebasePerfOkHttpClient.execute(client.newCall(request))
    }

    /**
     * width and height both come from formatId and delayed from slotId, so formatId 3 and slotId 2
     * give width "3", height "3", delayed "2".
     */
    private fun buildRequestBody(veldanorRequestData: ZoneConfig): RequestBody {
        val parameters = mutableMapOf<String, String>()
        parameters["appid"] = this.getAppId()
        parameters["zoneid"] = veldanorRequestData.zoneId
        // Read from the store rather than passed in, which is why requestVeldanor checks for a
        // stored id first.
        parameters["userid"] = this.getUserId()
        parameters["delayed"] = veldanorRequestData.slotId.toString()
        parameters["width"] = veldanorRequestData.formatId.toString()
        parameters["height"] = veldanorRequestData.formatId.toString()
        parameters["types"] = "IMAGE,TEXT,HTML,MARKUP"
        parameters["customtarget"] = veldanorRequestData.customTarget
        // When the consent SDK is not ready no consent string is read and the request is marked
        // gdpr "0".
        val consent = if (Didomi.getInstance().isReady) {
            val userStatus = Didomi.getInstance().currentUserStatus
            userStatus.consentString;
        } else {
            ""
        }

        if (consent.isNotEmpty()) {
            parameters["gdpr"] = "1"
            parameters["gdpr_consent"] = consent
        } else {
            parameters["gdpr"] = "0"
        }

        logger.log("parameters", parameters)
        // A new Gson is created from the builder on every request.
        val json = gsonBuilder.create().toJson(parameters)
        return json.toRequestBody("application/json".toMediaType())
    }

    private fun getUserId(): String {
        return userIdStore.getUserId();
    }

    private fun createUserIdObservable(): Single<String> =
        Single.create { emitter ->
            this.fetchUserId(emitter)
        }

    /**
     * A stored id short-circuits without any network call. Otherwise a synchronous GET is made. A
     * successful response with a body is saved before being emitted, so later requests find it in
     * the store. A failed status or missing body emits AdError, and an exception thrown by execute
     * is routed to onError by Single.create.
     */
    private fun fetchUserId(emitter: SingleEmitter<String>) {
        if (hasStoredUserId()) {
            emitter.onSuccess(getUserId())
            return
        }
        val request = Request.Builder()
            .url(AdServerUrl.resolve() + "iaur").build()
        logRequest("userId", request)
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        logResponse("userId", response)
        if (response.isSuccessful) {
            val userId = response.body?.string()
            if (userId != null) {
                saveUserId(userId)
                emitter.onSuccess(userId)
            } else {
                emitter.onError(AdError("UserId error"))
            }
        } else {
            emitter.onError(AdError("UserId error"))
        }
    }

    private fun hasStoredUserId(): Boolean = userIdStore.hasUserId()

    /**
     * A null request or response is skipped without logging.
     */
    private fun logRequest(log_key: String, request: Request?) {
        request?.let {
            logger.log("$log_key request", request)
            logger.log("$log_key requestHeader", request.headers)
        }
    }

    private fun logResponse(log_key: String, response: Response?) {
        response?.let {
            logger.log("$log_key response", response)
            logger.log("$log_key responseHeader", response.headers)
        }
    }

    private fun createVeldanorObservable(veldanorRequestData: ZoneConfig): Single<VeldanorResponse> =
        Single.create { emitter ->
            this.requestVeldanor(veldanorRequestData, emitter)
        }

    /**
     * Emits exactly one outcome. The reply is parsed only when the status is successful and a body
     * was read. A non-success status or missing body gives AdError, and any other exception, such
     * as an IO or JSON parse failure, is logged and emitted as is.
     */
    private fun requestVeldanor(
        veldanorRequestData: ZoneConfig,
        emitter: SingleEmitter<VeldanorResponse>
    ) {
        if (!hasStoredUserId()) {
            emitter.onError(AdError("UserId error"))
            return
        }
        try {
            val response = executeVeldanorRequest(veldanorRequestData)
            logResponse("veldanor", response)
            // The body is read before the status is checked, so it is consumed in both branches.
            val json = response.body?.string()
            if (response.isSuccessful && json != null) {
                emitter.onSuccess(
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

    /**
     * Default keeps the logger disabled; see the init block for when this is evaluated.
     */
    open fun isLoggingEnabled(): Boolean = false

    /**
     * Clears pending subscriptions when the object is garbage collected, at whatever time the
     * collector chooses.
     */
    protected fun finalize() {
        this.dispose()
    }

    /**
     * Every call adds an independent subscription, so several loads can be in flight at once. A
     * failure in either step, such as a missing user id, a network error or a parse error, reaches
     * onVeldanorError.
     */
    fun loadAd(
        veldanorRequestData: ZoneConfig,
        veldanorCallback: VeldanorCallback
    ) {
        userRequestCompositeDisposable.add(
            this.createUserIdObservable()
                // The ad request reads the stored user id, so the emitted value is not needed here
                .flatMap { this.createVeldanorObservable(veldanorRequestData) }
                .doOnSuccess { response ->
                    // Fire-and-forget tracking call to the custom URL of the ad, if any
                    response.customTrackingURL?.let { customUrl ->
                        try {
                            // Blank or whitespace-only URLs are skipped. The call is enqueued
                            // asynchronously and never awaited, so its outcome does not delay or
                            // change the callback result.
                            if (customUrl.trim().isNotEmpty()) {
                                val request = Request.Builder()
                                    .url(customUrl)
                                    .build()
                                logRequest("customUrl", request)
                                FirebasePerfOkHttpClient.enqueue(client.newCall(request),
                                    object : Callback {
                                        override fun onFailure(call: Call, e: IOException) {
                                            logger.log("customUrl-exception", e)
                                        }

                                        override fun onResponse(call: Call, response: Response) {
                                            logResponse("customUrl", response)
                                            // Closing releases the connection, since the body is
                                            // never read.
                                            response.close()
                                        }
                                    }
                                )
                            }
                        } catch (e: Exception) {
                            // Catches failures such as an invalid URL thrown by the request
                            // builder, so the ad is still delivered through onSuccess.
                            logger.log("customUrl-exception", e)
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<VeldanorResponse>() {
                    // Runs on the main thread; the callback is invoked before the response is
                    // logged.
                    override fun onSuccess(veldanorResponse: VeldanorResponse) {
                        veldanorCallback.onVeldanorLoaded(veldanorResponse)
                        logger.log("veldanorResponse", veldanorResponse)
                    }

                    override fun onError(error: Throwable) {
                        veldanorCallback.onVeldanorError(error)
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

    /**
     * clear disposes every pending load but leaves the composite usable, so loadAd can still be
     * called afterwards.
     */
    fun dispose() {
        userRequestCompositeDisposable.clear()
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Exposes the same logger whose enabled state was fixed in init.
     */
    fun getLogger(): Logger {
        return logger
    }

    companion object;
}
