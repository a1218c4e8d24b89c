/*
 * Shows "Cancel" as a RowScope extension, with the same output as CancelButtonLabel.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CancelTextButtonLabel() {
    Text("Cancel")
}
