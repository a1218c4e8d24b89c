/*
 * Supplies the plain Delete caption; as a RowScope extension it can only be called inside a Row
 * scope.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Delete button label text composable.
object DeleteButtonLabel {
    @Composable
    fun RowScope.Content() {
        Text("Delete")
    }
}
