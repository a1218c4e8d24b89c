/*
 * Shows a student's amount as a small bold "Due:" label and only reads the item passed in.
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

@Composable
fun StudentDueLabel(student: com.selrorix.app.ui.admin.StudentDueFeeItem) {
    // The amount is inserted as given, with no currency or number formatting here, so it must
    // already be ready to display.
    Text(
        text = "Due: ${student.amount}",
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color(0xFF92400E),
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}
