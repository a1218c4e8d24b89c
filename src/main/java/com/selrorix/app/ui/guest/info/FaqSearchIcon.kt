/*
 * Draws the search field's leading magnifier in the shared FqGold accent, announced as "Search".
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object FaqSearchIcon {
  @Composable
  operator fun invoke() {
    Icon(Icons.Filled.Search, "Search", tint = FqGold)
  }
}
