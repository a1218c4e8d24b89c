/*
 * Supplies a short fixed emoji label for a per-student WhatsApp action.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object WhatsAppStudentLabel {
    /**
     * Content takes no arguments, so the label never varies.
     */
    @Composable
    fun Content() {
        // White text at 11.sp assumes callers place this on a dark background.
        Text("💬 WA", color = Color.White, fontSize = 11.sp)
    }
}
