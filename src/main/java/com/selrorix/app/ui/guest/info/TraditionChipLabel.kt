/*
 * Shows a tradition name as the chip's label text in a fixed 12sp font.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun TraditionChipLabel(tradition: String) {
    Text(text = tradition, fontSize = 12.sp)
}
