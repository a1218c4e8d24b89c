/*
 * A shared composable label; its 1-30 range is display text only, not enforced.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val CurrentJuzLabel: @Composable () -> Unit = {
    Text("Current Juz (1-30)")
}
