/*
 * Fills a button's row with a shipping icon followed by the Update Fulfillment & Tracking label.
 * Both are emitted in the caller's RowScope, so they lay out horizontally.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Update Fulfillment button content providing the shipping icon and text label.
object UpdateFulfillmentButtonContent {
    @Composable
    fun RowScope.Content() {
        // A null content description marks the icon as decorative, because the label that follows
        // already states the action.
        Icon(
            Icons.Default.LocalShipping,
            null,
            modifier = Modifier.size(16.dp)
        )
        // Puts a 6.dp gap between the 16.dp icon and the text so they don't touch.
        Spacer(Modifier.width(6.dp))
        Text("Update Fulfillment & Tracking")
    }
}
