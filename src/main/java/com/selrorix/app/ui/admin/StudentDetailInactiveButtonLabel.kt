/*
 * Draws "⏸ Inactive" at a fixed 11 sp size. Its RowScope receiver limits calls to row content.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object StudentDetailInactiveButtonLabel {

    @Composable
    operator fun RowScope.invoke() {
        Text("⏸ Inactive", fontSize = 11.sp)
    }
}
