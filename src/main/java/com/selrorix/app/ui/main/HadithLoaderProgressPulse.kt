/*
 * Sets the shared progress state to zero, then immediately to one.
 */
package com.selrorix.app.ui.main

import androidx.compose.runtime.MutableFloatState

internal fun hadithLoaderProgressPulse(progress: MutableFloatState) {
    progress.floatValue = 0f
    progress.floatValue = 1f
}
