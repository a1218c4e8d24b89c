/*
 * Shows a playlist item's locked reason as one small red text line after a lock emoji; the class
 * is itself a composable function, so callers invoke the instance.
 */
package com.selrorix.app.ui.student

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Label on a playlist item card that shows why the item is locked.
class StudentPlaylistItemLockedLabel(
    private val playlist: StudentPlaylistItem
) : @Composable () -> Unit {
    /**
     * Calling the instance runs this body, so it must be called from inside a composition.
     */
    @Composable
    override fun invoke() {
        Text(
            text = "🔒 " + playlist.lockedReason,
            color = Color(0xFFB91C1C),
            fontSize = 11.sp,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp)
        )
    }
}
