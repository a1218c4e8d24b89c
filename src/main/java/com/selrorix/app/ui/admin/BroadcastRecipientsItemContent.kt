/*
 * Draws one broadcast recipient row in a lazy list as a rounded surface, tinted green when the
 * recipient joined and red otherwise. The row body is drawn by BroadcastRecipientContent, which
 * receives the broadcast and context.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class BroadcastRecipientsItemContent(
    private val items: List<Any?>,
    private val bc: AdminBroadcastItem,
    private val context: Context,
) {

    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
        // A non-recipient item at this index fails the cast.
        val recipient = items[index] as AdminBroadcastRecipient
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = if (recipient.hasJoined) Color(0xFFF0FDF4) else Color(0xFFFEF2F2),
            border = BorderStroke(1.dp, if (recipient.hasJoined) Color(0xFFBBF7D0) else Color(0xFFFECACA)),
            content = { BroadcastRecipientContent(recipient, bc, context) },
        )
    }
}
