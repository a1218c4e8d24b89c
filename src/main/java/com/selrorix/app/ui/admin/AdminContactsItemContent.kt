/*
 * Draws one contact card for a lazy list, chosen by index from a fixed list. A border colour marks
 * unread contacts. Tapping the card stores that contact in the shared selectedContact state, so
 * the caller can open its details.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class AdminContactsItemContent(
    private val items: List<AdminContact>,
    private val selectedContact: MutableState<AdminContact?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items; an out-of-range index throws IndexOutOfBoundsException.
        val contact = items[index]
                        Card(
                            modifier = Modifier.fillMaxWidth()
                                .clickable(onClick = remember(contact) { { selectedContact.value = contact } }),
                            shape = RoundedCornerShape(14.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                            border = BorderStroke(1.dp, if (contact.isUnread) Color(0xFFD4A359) else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
                        ) {
                            ContactCardContent(contact)
                        }
    }

}
