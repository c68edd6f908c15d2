/*
 * Records crash causes in a set with weak keys, so a cause can be garbage collected once nothing
 * else refers to it. reportCrash works only after enable(). In debug builds it logs and sends a
 * report, and in every enabled case it then calls postCrash.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import reporting.Logger
import reporting.Reporter
import sdk.Environment
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    /**
     * The getter returns false whatever enable() has set, and postCrash checks this property
     * rather than enabled.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = false

    private var enabled = false
    private val reportedObjects = Collections.newSetFromMap<Any>(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun reportCrash(e: Throwable?, cause: Any) {
        if (!enabled) return
        reportedObjects.add(cause)
        if (Environment.isDebug()) {
            Logger.logError(e)
            Reporter.Builder.report(e, Reporter.Source.FensaTix).send()
        }
        postCrash(e)
    }

    @JvmStatic
    fun isReported(cause: Any): Boolean {
        return reportedObjects.contains(cause)
    }

    @JvmStatic
    fun postCrash(e: Throwable?) {
        if (!isEnabled) return

        // Rethrow the throwable on the main looper.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                // The runnable passes itself as the cause, so once reportCrash has recorded it,
                // these checks stop it from rethrowing again.
                if (isReported(this)) return

                try {
                    if (isReported(this)) return
                    try {
                        throw RuntimeException(e)
                    } catch (e: Throwable) {
                        reportCrash(e, this)
                    }
                } catch (e: Throwable) {
                    reportCrash(e, this)
                }
            }
        })
    }
}
