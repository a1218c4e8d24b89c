/*
 * Offers two delete icons under one name. The property draws a filled delete glyph in Color.Red,
 * fixed at 18dp. The function draws an outlined glyph with a fixed ARGB tint at the default icon
 * size.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val DeleteIcon: @Composable () -> Unit = { Icon(Icons.Default.Delete, "Delete", Modifier.size(18.dp), Color.Red) }

@Composable
fun DeleteIcon() {
    // Both announce "Delete" to screen readers, so swapping one for the other keeps the spoken
    // text unchanged.
    Icon(Icons.Default.DeleteOutline, "Delete", tint = Color(0xFFDC2626))
}
