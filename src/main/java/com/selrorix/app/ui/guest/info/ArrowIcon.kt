/*
 * Draws the expand/collapse chevron for an accordion header, rotated by an angle the caller drives
 * and tinted primary while expanded.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

internal class ArrowIcon(private val isExpanded: MutableState<Boolean>, private val arrowRotation: State<Float>) {
    @Composable
    operator fun invoke() {
        // Both states are read during composition, so the icon recomposes when the caller flips
        // isExpanded or animates arrowRotation. The angle is in degrees: 180 turns ExpandMore to
        // point up.
        Icon(
            imageVector = Icons.Filled.ExpandMore,
            contentDescription = if (isExpanded.value) "Collapse" else "Expand",
            modifier = Modifier.rotate(arrowRotation.value),
            tint = if (isExpanded.value) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
