/*
 * Click action for a preset: it makes the preset the selection, sets the target to its
 * defaultTarget, then sets the count to zero, so every switch begins a fresh round.
 */
package com.selrorix.app.ui.common

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class DigitalTasbeehPresetClick(
    private val preset: DhikrPreset,
    private val selectedPresetState: MutableState<DhikrPreset>,
    private val targetState: MutableIntState,
    private val countState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        setSelectedPreset(selectedPresetState, preset)
        setTarget(targetState, preset.defaultTarget)
        setCount(countState, 0)
    }
}
