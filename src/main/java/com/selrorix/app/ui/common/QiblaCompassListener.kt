/*
 * Keeps the device's compass heading in currentAzimuthState, in degrees from 0 up to but not
 * including 360. Rotation-vector events give the heading directly. Accelerometer and magnetometer
 * events are copied into the gravity and geomagnetic arrays that the caller passes in, and those
 * arrays and their flags last across events. Once both sensors have reported, each new reading is
 * combined with the latest reading from the other.
 */
package com.selrorix.app.ui.common

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Ref

class QiblaCompassListener(
    private val gravity: FloatArray,
    private val hasGravity: Ref.BooleanRef,
    private val geomagnetic: FloatArray,
    private val hasMag: Ref.BooleanRef,
    private val currentAzimuthState: MutableFloatState,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            val rotationMatrix = FloatArray(9)
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientation)
            // getOrientation gives azimuth in radians from -π to π; adding 360 and taking % 360
            // maps it into [0, 360), so -90° becomes 270° and 90° stays 90°.
            val azimuth = ((Math.toDegrees(orientation[0].toDouble()) + 360.0) % 360.0).toFloat()
            setAzimuth(currentAzimuthState, azimuth)
        } else {
            // Other sensors: combine accelerometer and magnetometer readings
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // Only x, y and z are kept, so gravity and geomagnetic must each hold at least
                // three elements.
                System.arraycopy(event.values, 0, gravity, 0, 3)
                hasGravity.element = true
            }

            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, geomagnetic, 0, 3)
                hasMag.element = true
            }

            // No heading is written until both sensors have reported at least once.
            if (hasGravity.element && hasMag.element) {
                val rotationMatrix = FloatArray(9)
                val inclinationMatrix = FloatArray(9)
                val ok = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)
                // getRotationMatrix returns false when the readings give no usable matrix, for
                // example in free fall; the previous heading then stays.
                if (ok) {
                    val orientation = FloatArray(3)
                    SensorManager.getOrientation(rotationMatrix, orientation)
                    val azimuth = ((Math.toDegrees(orientation[0].toDouble()) + 360.0) % 360.0).toFloat()
                    setAzimuth(currentAzimuthState, azimuth)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
