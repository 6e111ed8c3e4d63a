package com.taltator.addapptr.internal.module

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.sqrt

/**
 * Tells its listener when the device is shaken: the acceleration, less gravity, passes half of
 * the accelerometer's range.
 */
class ShakeDetector(maximumRange: Float, private val listener: OnShakeListener) : SensorEventListener {

    interface OnShakeListener {
        fun onShake()
    }

    private val threshold = maximumRange / 2

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val acceleration = sqrt(x * x + y * y + z * z) - android.hardware.SensorManager.GRAVITY_EARTH
        if (acceleration > threshold) {
            listener.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
