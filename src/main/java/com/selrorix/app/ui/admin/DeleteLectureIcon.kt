/*
 * Draws the filled Delete icon at the default icon size. It has no click handling, so the
 * enclosing button supplies the action.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object DeleteLectureIcon {
    @Composable
    fun Content() {
        // "Delete" is the accessibility content description, and the DangerRed tint overrides the
        // default icon colour.
        Icon(Icons.Default.Delete, "Delete", tint = DangerRed)
    }
}
