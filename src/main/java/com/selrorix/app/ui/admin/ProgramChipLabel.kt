/*
 * Draws one program's display text at 11sp as the label of a filter chip.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Suppress("BracesOnWhenStatements", "UnnecessaryParentheses")
internal class ProgramChipLabel(
    private val lbl: String
) {
    @Composable
    operator fun invoke() {
        Text(text = lbl, fontSize = 11.sp)
    }
}
