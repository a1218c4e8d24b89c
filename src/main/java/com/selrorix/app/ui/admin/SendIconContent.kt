package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * RowScope slot icon at 16dp; the auto-mirrored Send arrow flips direction in right-to-left
 * layouts, unlike a plain filled icon.
 */
internal val SendIconContent: @Composable RowScope.() -> Unit = {
  Icon(
    imageVector = Icons.AutoMirrored.Filled.Send,
    contentDescription = "Send",
    modifier = Modifier.size(16.dp)
  )
}
