/*
 * Draws the text of a protect control for one student in 11sp bold: an exempted marker when
 * stu.isExempt is true, otherwise the word Protect.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class AdminAutomationsProtectLabel(
    private val stu: AutoCandidateStudent
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = if (stu.isExempt) "\ud83d\udee1\ufe0f Exempted" else "Protect",
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
