package com.selrorix.app.ui.enrol

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

private class DialogTopBarContent(
  val title: String,
  val onDismiss: () -> Unit,
) : Function2<Composer, Int, Unit> {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  public override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Skips only when nothing changed and the composer permits skipping.
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
      // Title and close button are built as fresh content objects on each recomposition and
      // invoked with the current composer and no changed flags.
      TopAppBar(
          title = {
            DialogTitleContent(title)(currentComposer, 0)
          },
          navigationIcon = {
            DialogCloseButtonContent(onDismiss)(currentComposer, 0)
          })
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
