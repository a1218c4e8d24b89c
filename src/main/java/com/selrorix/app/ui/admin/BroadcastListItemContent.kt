/*
 * Draws one broadcast card in a lazy list by casting the item at an index to a broadcast,
 * computing its join ratio and hosting the card body, while a tap selects that broadcast for
 * attendance. The scope, loading flag and broadcast list are passed on to the card body so its
 * actions can change the shared screen state.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

class BroadcastListItemContent(
    private val items: List<Any?>,
    private val selectedBroadcastForAttendance: MutableState<AdminBroadcastItem?>,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val broadcasts: MutableState<List<AdminBroadcastItem>>,
) {

    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
        // Items are untyped, so a non-broadcast item at this index fails the cast with
        // ClassCastException.
        val bc = items[index] as AdminBroadcastItem
        // Zero recipients gives 0 instead of dividing by zero; for example, 3 joined of 12
        // recipients gives 0.25.
        val progress = if (bc.totalRecipients > 0) bc.joinedCount.toFloat() / bc.totalRecipients else 0f
        // The click handler is built for this exact broadcast and writes into the shared selection
        // state.
        Card(
            modifier = Modifier.fillMaxWidth().clickable(onClick = BroadcastAttendanceClick(bc, selectedBroadcastForAttendance)),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            border = BorderStroke(1.dp, Color(0xFF0F3D2E).copy(alpha = 0.25f)),
            content = {
                BroadcastCardContent(
                    bc, progress, selectedBroadcastForAttendance,
                    scope, isLoading, broadcasts
                )
            },
        )
    }
}
