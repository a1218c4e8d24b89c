/*
 * Shows a student's temporary password as bold monospaced text, printing the stored value as is,
 * with no masking or formatting.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun StudentPasswordText(stu: AdminStudentDetail) {
    // Monospace gives every character the same width.
    Text(
        stu.tempPassword,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace,
        modifier = Modifier.padding(10.dp)
    )
}
