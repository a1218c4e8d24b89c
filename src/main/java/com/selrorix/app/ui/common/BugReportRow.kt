/*
 * Draws the content of one report-type option: a small bug icon, a narrow gap, then the bold text
 * "Bug Report", centred in a padded row. The isBug flag picks one colour pair for the icon and
 * text when true and a second pair otherwise, so the same row can be drawn in two looks.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ─────────────────────────────────────────────
// Bug Report Row — content of the bug report type option
// ─────────────────────────────────────────────

@Composable
internal fun BugReportRow(isBug: Boolean) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
    ) {
        // Because contentDescription is null, accessibility services announce only the text beside
        // the icon. The tint changes with isBug.
        Icon(
            imageVector = Icons.Default.BugReport, contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = if (isBug) Color(0xFFDC2626) else Color(0xFF64748B)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The text colour follows the same isBug test as the icon tint, so both always change
        // together.
        Text(
            text = "Bug Report", color = if (isBug) Color(0xFFB91C1C) else Color(0xFF475569),
            fontSize = 12.sp, fontWeight = FontWeight.Bold
        )
    }
}
