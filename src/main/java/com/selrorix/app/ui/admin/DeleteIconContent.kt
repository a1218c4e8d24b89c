package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * No size modifier, so the icon keeps the default icon size, larger than the 16dp delete icon.
 */
internal val DeleteIconContent: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Default.Delete,
    contentDescription = "Delete",
    tint = DangerRed
  )
}
