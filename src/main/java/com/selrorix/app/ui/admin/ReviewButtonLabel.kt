/*
 * Supplies a Review caption at a fixed 12.sp size; as a RowScope extension it is called inside a
 * button's row.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Review button label text composable.
object ReviewButtonLabel {
    @Composable
    fun RowScope.Content() {
        Text("Review", fontSize = 12.sp)
    }
}
