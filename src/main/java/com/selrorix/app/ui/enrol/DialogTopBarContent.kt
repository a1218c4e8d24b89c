package com.selrorix.app.ui.enrol

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

internal class DialogTopBarContent(
  val title: String,
  val onDismiss: () -> Unit,
) {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  operator fun invoke() {
    run {
      // Title and close button are built as fresh content objects on each recomposition and
      // invoked at once.
      TopAppBar(
          title = {
            DialogTitleContent(title)()
          },
          navigationIcon = {
            DialogCloseButtonContent(onDismiss)()
          })
    }
  }
}
