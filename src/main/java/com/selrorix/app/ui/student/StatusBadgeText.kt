/*
 * Displays a record's status as a small bold label in the caller's badge colour, first letter
 * uppercased.
 */
package com.selrorix.app.ui.student

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

@Composable
internal fun StatusBadgeText(record: AttendanceRecord, badgeColor: Color) {
    var str = record.status
    // Capitalize the first letter of the status for display
    if (str.length > 0) {
        // Locale.ROOT keeps the result independent of device language, so "late" becomes "Late";
        // the length check above keeps an empty status from failing on str[0].
        str = str[0].toString().uppercase(Locale.ROOT) + str.substring(1)
    }
    Text(
        text = str,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = badgeColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}
