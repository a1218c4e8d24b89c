/*
 * Lays out the summary card's centred column: the attendance percentage in large Amiri type, a
 * fixed caption, and the summary's status banner below a small gap.
 */
package com.selrorix.app.ui.student

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorix.app.ui.theme.amiriFamily as AmiriFamily

@Composable
internal fun SummaryCardContent(summary: AttendanceSummaryData) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The percentage and the banner share one threshold: 75 or above picks green and anything
        // lower picks amber, so 74 shows amber and 75 shows green.
        Text(
            text = "${summary.percent}%",
            color = if (summary.percent >= 75) Color(0xFF15803D) else Color(0xFFD97706),
            fontSize = 42.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AmiriFamily
        )
        Text(
            text = "OVERALL ATTENDANCE",
            color = Color.Gray,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )
        Spacer(Modifier.height(4.dp))
        // The banner text comes from the summary unchanged; only its colour is decided here,
        // repeating the percent check so both lines always get the same colour.
        Text(
            text = summary.statusBanner,
            color = if (summary.percent >= 75) Color(0xFF15803D) else Color(0xFFD97706),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
