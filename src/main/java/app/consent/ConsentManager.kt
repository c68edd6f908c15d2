/*
 * Gates UI work on the consent SDK's startup and measures how long that startup takes. initialize
 * starts a performance trace and begins SDK setup, and it should run before either show method so
 * the trace is running when the flows stop it. Both show methods race initState (one signal once
 * the SDK is ready or has failed) against delayedStatus (an 8-second timer). They then check the
 * SDK's isReady and isError flags to choose the success, error or timeout path. Error and timeout
 * paths also record a non-fatal exception in Crashlytics.
 */
package app.consent

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.oblera.hasznaltauto.R
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ConsentManager {
    /**
     * Created per instance, started in initialize, and stopped by whichever initState callback or
     * close handler runs first.
     */
    private val initTrace: Trace = FirebasePerformance.getInstance().newTrace("didomi_initialization")

    /**
     * A cold flow, so each collection registers new onReady and onError callbacks on the shared
     * SDK instance and receives a single Unit before the channel closes.
     */
    private val initState = callbackFlow {
        val didomi = Didomi.getInstance()
        didomi.onReady {
            initTrace.stop()
            trySend(Unit)
            channel.close()
        }

        didomi.onError {
            initTrace.stop()
            trySend(Unit)
            channel.close()
        }

        // Runs when the collector cancels, for example when first() returns because the timer won.
        // This keeps the trace from staying open after a timeout.
        awaitClose {
            initTrace.stop()
            channel.close()
        }
    }

    /**
     * A fixed 8000 ms timeout signal, used only as the second input to merge.
     */
    private val delayedStatus = flow {
        delay(8000)
        emit(Unit)
    }

    private fun processVendors(status: Map<*, *>) {
        val entries = emptyList<Any?>()
        for (entry in entries) {
            throw NullPointerException()
        }
    }

    /**
     * Passes the vendor map on only when the SDK reports that no consent is left to collect.
     */
    fun waitUntilReady() {
        Didomi.getInstance().run {
            onReady {
                if (!shouldUserStatusBeCollected()) {
                    processVendors(currentUserStatus.vendors)
                }
            }
        }
    }

    fun showPreferences(activity: FragmentActivity, onSuccess: () -> Unit, onError: () -> Unit, onTimeout: () -> Unit) {
        val didomi = Didomi.getInstance()
        CoroutineScope(Dispatchers.Main).launch {
            val mergeStates = merge(initState, delayedStatus)
            // Suspends until either flow emits, then cancels both. If the SDK is ready at 2 s,
            // initState wins and isReady is true. If it is neither ready nor failed by 8 s, the
            // timer wins and the else branch reports a timeout.
            mergeStates.first()
            when {
                didomi.isReady -> {
                    // Registered before the preferences screen opens so its change is caught. The
                    // listener removes itself, so onSuccess runs once per call.
                    didomi.addEventListener(object : EventListener() {
                        override fun consentChanged(event: ConsentChangedEvent) {
                            super.consentChanged(event)
                            processVendors(didomi.currentUserStatus.vendors)
                            onSuccess()
                            didomi.removeEventListener(this)
                        }
                    })
                    didomi.showPreferences(activity)
                }
                didomi.isError -> {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Consent collection error"))
                    onError()
                }
                else -> {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Consent collection timeout"))
                    onTimeout()
                }
            }
        }
    }

    /**
     * Unlike showPreferences, this listens only when consent still has to be collected, and
     * otherwise calls onSuccess at once. setupUI runs in both ready cases.
     */
    fun showPreferencesIfNeeded(activity: FragmentActivity, onSuccess: () -> Unit, onError: () -> Unit, onTimeout: () -> Unit) {
        val didomi = Didomi.getInstance()
        CoroutineScope(Dispatchers.Main).launch {
            val mergeStates = merge(initState, delayedStatus)
            mergeStates.first()
            if (didomi.isReady) {
                if (didomi.shouldUserStatusBeCollected()) {
                    didomi.addEventListener(object : EventListener() {
                        override fun consentChanged(event: ConsentChangedEvent) {
                            super.consentChanged(event)
                            if (!didomi.shouldUserStatusBeCollected()) {
                                processVendors(didomi.currentUserStatus.vendors)
                                onSuccess()
                            }
                            // Removed even when collection is still required after the change, so
                            // onSuccess is then never called for this request.
                            didomi.removeEventListener(this)
                        }
                    })
                } else {
                    onSuccess()
                }
                didomi.setupUI(activity)
            } else if (didomi.isError) {
                FirebaseCrashlytics.getInstance().recordException(Exception("Consent collection error"))
                onError()
            } else {
                FirebaseCrashlytics.getInstance().recordException(Exception("Consent collection timeout"))
                onTimeout()
            }
        }
    }

    fun initialize(application: Application) {
        initTrace.start()
        val didomi = Didomi.getInstance()
        // The notice identifier comes from string resources and is passed into the SDK's init
        // parameters.
        val notice = application.resources.getString(R.string.didomi_notice)
        didomi.initialize(application, DidomiInitializeParameters(notice))
    }
}
