/*
 * Listens to sensor events and calls a registered listener when the combined acceleration is high
 * enough to count as a shake. setListener stores the listener, and onSensorChanged reads it on
 * each event. setListener, onAccuracyChanged and onSensorChanged each wrap their body so that any
 * throwable is passed to FensaTix.reportCrash.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.fensatix.FensaTix
import kotlin.math.sqrt

/**
 * Reports a shake when total acceleration exceeds 2.3 times Earth gravity; once FensaTix has
 * recorded a crash for this instance, every callback returns early.
 */
class ShakeDetector : SensorEventListener {

    private var listener: OnShakeListener? = null

    /**
     * Passing null stops shake callbacks, because onSensorChanged does no work while no listener
     * is set.
     */
    fun setListener(onShakeListener: OnShakeListener?) {
        if (FensaTix.isReported(this)) {
            return
        }
        try {
            this.listener = onShakeListener
        } catch (th: Throwable) {
            FensaTix.reportCrash(th, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {
        if (FensaTix.isReported(this)) {
            return
        }
        try {
        } catch (th: Throwable) {
            FensaTix.reportCrash(th, this)
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (FensaTix.isReported(this)) {
            return
        }
        try {
            listener?.also { onShakeListener ->
                val gX = (sensorEvent.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (sensorEvent.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (sensorEvent.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                val gForce = sqrt((gX * gX) + (gY * gY) + (gZ * gZ))
                if (gForce > 2.3) {
                    onShakeListener.onShake()
                }
            }
        } catch (th: Throwable) {
            FensaTix.reportCrash(th, this)
        }
    }

    interface OnShakeListener {
        fun onShake()
    }

    companion object
}
