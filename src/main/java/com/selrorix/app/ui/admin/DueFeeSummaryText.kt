/*
 * Renders a small bold amber label with a student's pending total; callers use the class like a
 * composable through its invoke operator.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DueFeeSummaryText(private val stu: AdminStudentDetail) {
    @Composable
    operator fun invoke() {
        // toInt drops the fraction, so a pending total of 1250.75 shows as Due: 1250 after the
        // symbol.
        Text(
            "Due: ${stu.symbol}${stu.totalPending.toInt()}",
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
            color = AmberWarn,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
