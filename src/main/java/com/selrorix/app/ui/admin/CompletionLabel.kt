/*
 * A shared, stateless composable lambda that shows the fixed Completion % label.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val CompletionLabel: @Composable () -> Unit = {
    Text("Completion %")
}
