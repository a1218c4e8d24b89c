/*
 * Draws the FAQ row's expand arrow from two states held by the caller. The expanded flag chooses
 * the accessibility description and the tint, and the rotation value, in degrees, turns the arrow.
 * This class only reads these states and never writes them.
 */
package com.selrorix.app.ui.guest.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

internal class Hs3FaqExpandIcon(
    private val isExpanded: MutableState<Boolean>,
    private val arrowRotation: State<Float>,
) : @Composable () -> Unit {
    /**
     * Reading both .value properties during composition makes the icon recompose whenever either
     * state changes.
     */
    @Composable
    override fun invoke() { Icon(
                imageVector = Icons.Default.ExpandMore,
                contentDescription = if (isExpanded.value) "Collapse" else "Expand",
                modifier = Modifier.rotate(arrowRotation.value),
                tint = if (isExpanded.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            ) }
}
