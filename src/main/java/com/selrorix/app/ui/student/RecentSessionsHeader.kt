/*
 * Renders a bold header in the Amiri font whose count is the number of entries in the summary's
 * records, so an empty list shows (0).
 */
package com.selrorix.app.ui.student

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.selrorix.app.ui.theme.amiriFamily as AmiriFamily

@Composable
internal fun RecentSessionsHeader(summary: AttendanceSummaryData) {
    Text(
        text = "Recent Attendance Sessions (" + summary.records.size + ")",
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AmiriFamily
    )
}
