/*
 * Wraps the attendance summary in a full-width rounded card on the theme surface colour, leaving
 * all text layout to SummaryCardContent.
 */
package com.selrorix.app.ui.student

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SummaryCard(summary: AttendanceSummaryData) {
    // The border uses the theme's outlineVariant at half opacity, so its tint follows the active
    // colour scheme rather than a fixed colour.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
    ) {
        SummaryCardContent(summary)
    }
}
