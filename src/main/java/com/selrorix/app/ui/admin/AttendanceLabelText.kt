/*
 * Draws a small 11 sp label that shows the given text unchanged.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun AttendanceLabelText(lbl: String) {
    Text(lbl, fontSize = 11.sp)
}
