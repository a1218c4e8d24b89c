/*
 * Draws the filled PersonAdd Material icon in a fixed tint, announced to screen readers as "Add
 * Student".
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AddStudentIcon() {
    // The leading FF in the ARGB color value keeps the tint fully opaque.
    Icon(Icons.Default.PersonAdd, contentDescription = "Add Student", tint = Color(0xFF15803D))
}
