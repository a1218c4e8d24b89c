/*
 * Shows one target value as small bold padded text, dark when it equals the target read from
 * targetState and white otherwise, so a row of these chips marks which target is chosen.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * t is the value this chip stands for and is matched against the target by plain equality.
 */
internal class DigitalTasbeehCountChip(
    private val t: Int,
    private val targetState: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = t.toString(),
            modifier =
                Modifier.padding(
                    horizontal = 10.dp,
                    vertical = 5.dp,
                ),
            color = if (getTarget(targetState) == t) Color(0xFF0A1628) else Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
