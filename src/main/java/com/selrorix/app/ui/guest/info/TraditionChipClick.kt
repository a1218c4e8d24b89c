/*
 * Builds a click handler that stores this tradition as the value of the shared selection state.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.runtime.MutableState

internal fun TraditionChipClick(
    tradition: String,
    selectedTradition: MutableState<String>
): () -> Unit = {
    selectedTradition.value = tradition
}
