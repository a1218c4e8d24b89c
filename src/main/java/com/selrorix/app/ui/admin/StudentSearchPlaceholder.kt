/*
 * Supplies fixed placeholder text for the student search field; it performs no searching itself.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Placeholder hint naming the fields the search is expected to cover.
 */
object StudentSearchPlaceholder {
  @Composable
  public fun invoke() {
    Text(text = "Search name, admission #, email...")
  }
}
