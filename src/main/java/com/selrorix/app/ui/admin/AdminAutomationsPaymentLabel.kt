/*
 * Shows a small bold red label with the number of days since a candidate student's last payment,
 * so 45 days reads "45d Unpaid".
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class AdminAutomationsPaymentLabel(
    private val stu: AutoCandidateStudent,
) {

    @Composable
    operator fun invoke() {
        // The day count is shown as stored, with no rounding and no singular form.
        Text(
            text = "${stu.daysSinceLastPayment}d Unpaid",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = Color(0xFFB91C1C),
            fontSize = 11.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}
