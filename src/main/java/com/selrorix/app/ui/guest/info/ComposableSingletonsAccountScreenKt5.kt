/*
 * Draws a small semibold "All Settings →" label in the theme's primary colour.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver means this can only be called inside a Row's content.
 */
@Composable
fun RowScope.AllSettingsLink() {
    Text("All Settings →", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
}
