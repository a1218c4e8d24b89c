/*
 * Draws "✏️ Edit Info" in white at a fixed 11 sp size, so its colour ignores the surrounding
 * theme.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object StudentDetailEditInfoLabel {

    @Composable
    operator fun invoke() {
        Text("✏️ Edit Info", color = Color.White, fontSize = 11.sp)
    }
}
