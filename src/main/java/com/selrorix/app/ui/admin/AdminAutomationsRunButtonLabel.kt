/*
 * Chooses the run button's label from runningNow. It shows an hourglass "Running..." while a run
 * is in progress and the play prompt otherwise.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class AdminAutomationsRunButtonLabel(
    private val runningNow: MutableState<Boolean>,
) {

    @Composable
    operator fun RowScope.invoke() {
        // Reading runningNow.value here makes the label recompose when the run action sets or
        // clears the flag.
        val text = if (runningNow.value) "\u23F3 Running..." else "\u25B6\uFE0F Run Automations Now"
        Text(
            text = text,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.ExtraBold,
            color = Color(0xFF052E16),
        )
    }
}
