/*
 * Colours and formats a free-form status string as a small pill badge.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A status word in a pill: green when done or present, red when refused or absent, amber otherwise. */
@Composable
fun StatusBadge(status: String) {
    // Matching runs on the lowercased text and looks for substrings, so "SUSPENDED" matches
    // "suspend" and "Rejected" matches "reject".
    val s = status.lowercase()
    val color = when {
        // The positive list is checked first, so a status containing words from both lists is
        // shown in EmeraldAccent.
        listOf("approved", "present", "active", "paid", "registered", "completed").any { it in s } -> EmeraldAccent
        listOf("reject", "absent", "suspend", "cancel", "fail").any { it in s } -> DangerRed
        else -> AmberWarn
    }
    // Apart from the first letter, the original case is kept: "pending_review" shows as "Pending
    // review", drawn on a 12% tint of the same colour.
    Text(
        status.replace('_', ' ').replaceFirstChar { it.uppercase() },
        color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold,
        modifier = Modifier.background(color.copy(alpha = 0.12f), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 3.dp)
    )
}
