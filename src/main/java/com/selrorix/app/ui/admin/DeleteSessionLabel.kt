/*
 * Renders delete text with a trash emoji. Content is a RowScope extension, so it can only be
 * called inside a row or button content lambda.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object DeleteSessionLabel {
    @Composable
    fun RowScope.Content() {
        // Colour and 11.sp size are fixed here, so every caller renders this label identically.
        Text("🗑 Delete Session", color = DangerRed, fontSize = 11.sp)
    }
}
