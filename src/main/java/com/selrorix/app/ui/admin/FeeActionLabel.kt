/*
 * Row label reading Receipt when status is exactly paid, case-sensitive, and Remind for any other
 * status.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable internal fun RowScope.FeeActionLabel(fee: AdminStudentFeeItem) {
    Text(if (fee.status == "paid") "📧 Receipt" else "📧 Remind", fontSize = 11.sp)
}
