/*
 * Unregisters the given sensor listener when the Compose effect that returns this result leaves
 * composition, so sensor events stop reaching it.
 */
package com.selrorix.app.ui.common

import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

class QiblaSensorDisposable(
    private val sensorManager: SensorManager,
    private val listener: SensorEventListener
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
