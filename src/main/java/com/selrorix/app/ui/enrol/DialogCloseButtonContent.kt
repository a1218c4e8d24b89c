package com.selrorix.app.ui.enrol

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private class DialogCloseButtonContent(
  val onDismiss: () -> Unit,
) : Function2<Composer, Int, Unit> {
  @Composable
  public override fun invoke(`$composer`: Composer, `$changed`: Int) {
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
      // The dismiss callback is passed straight through; this class adds no extra handling on
      // click.
      IconButton(onClick = onDismiss) {
        // No content description, so screen readers get no label for this icon.
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
