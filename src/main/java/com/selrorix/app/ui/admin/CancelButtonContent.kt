/*
 * Supplies a fixed "Cancel" label shaped like the RowScope content slot that Material3 buttons
 * take.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val CancelButtonContent: @Composable RowScope.() -> Unit = { Text("Cancel") }
