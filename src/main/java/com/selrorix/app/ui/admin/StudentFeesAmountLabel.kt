package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label for the fee amount field, showing the student's currency symbol. */
class StudentFeesAmountLabel(
    private val stu: AdminStudentDetail,
) {
    @Composable
    operator fun invoke() {
        // The symbol comes from the student record, not from the fee.
        Text("Amount (${stu.symbol})")
    }
}
