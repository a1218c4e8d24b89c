/*
 * Supplies a compact Delete caption with a trash glyph, callable only within a RowScope such as a
 * button body.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Outlined delete button label text composable.
object DeleteOutlinedButtonLabel {
    @Composable
    fun RowScope.Content() {
        // The fixed 11.sp size overrides whatever size the inherited text style would give.
        Text("🗑 Delete", fontSize = 11.sp)
    }
}
