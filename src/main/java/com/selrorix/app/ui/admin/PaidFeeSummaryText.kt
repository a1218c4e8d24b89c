/*
 * Renders a small bold emerald label with a student's paid total; callers use the class like a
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

internal class PaidFeeSummaryText(private val stu: AdminStudentDetail) {
    @Composable
    operator fun invoke() {
        // toInt drops the fraction, so a paid total of 980.6 shows as Paid: 980 after the symbol.
        Text(
            "Paid: ${stu.symbol}${stu.totalPaid.toInt()}",
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
            color = EmeraldAccent,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
