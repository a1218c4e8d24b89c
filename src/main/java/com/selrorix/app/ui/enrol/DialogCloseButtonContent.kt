/*
 * Emits an icon button showing a close icon that calls the stored dismiss callback when tapped.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class DialogCloseButtonContent(
  val onDismiss: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    run {
      // onDismiss is passed unchanged as the click handler.
      IconButton(onClick = onDismiss) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
      }
    }
  }
}
