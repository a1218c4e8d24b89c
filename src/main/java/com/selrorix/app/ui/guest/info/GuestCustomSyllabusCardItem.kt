/*
 * Wraps the custom syllabus semester details in a bordered, rounded card that fills the list
 * item's width. The three arguments pass straight through to GuestCustomSyllabusCardContent, so
 * this layer adds only styling and keeps no state of its own.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.GuestCustomSyllabusCardItem(
    totalSemesters: Int,
    currentSemesterData: CustomSemesterItem,
    activeSemester: MutableIntState
) {
    // The activeSemester holder itself is handed down rather than its current value, so the
    // content works with the caller's semester state instead of a snapshot.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF8FAFC)
        ),
        border = BorderStroke(width = 1.dp, color = Color(0xFFE2E8F0)),
        content = {
            GuestCustomSyllabusCardContent(
                totalSemesters,
                currentSemesterData,
                activeSemester
            )
        }
    )
}
