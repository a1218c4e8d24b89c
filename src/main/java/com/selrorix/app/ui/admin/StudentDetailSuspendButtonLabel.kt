/*
 * Draws "🚫 Suspend" at a fixed 11 sp size. Its RowScope receiver limits calls to row content.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object StudentDetailSuspendButtonLabel {

    @Composable
    operator fun RowScope.invoke() {
        Text("🚫 Suspend", fontSize = 11.sp)
    }
}
