package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed 16dp size keeps the icon small inside a compact action; the description gives screen
 * readers "Delete" since there is no visible label.
 */
internal val DeleteRecordIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Default.Delete,
    contentDescription = "Delete",
    modifier = Modifier.size(16.dp),
    tint = DangerRed
  )
}
