/*
 * Shows a row of filter chips, one per fixed platform name, that act as a single-choice selector
 * over a shared MutableState string. Tapping a chip stores its name, and a chip shows as selected
 * when its name equals the stored value.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Suppress("BracesOnWhenStatements", "UnnecessaryParentheses")
internal class PlatformChipRow(
    private val platform: MutableState<String>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The stored value is the display name itself, so a state of "Zoom" selects the first
            // chip. A value matching none of these leaves every chip unselected.
            val platforms = listOf("Zoom", "Google Meet", "YouTube Live", "Notice")
            for (p in platforms) {
                FilterChip(
                    selected = platform.value == p,
                    onClick = { platform.value = p },
                    label = { PlatformChipLabel(p)() }
                )
            }
        }
    }
}
