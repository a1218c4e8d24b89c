/*
 * Supplies the leading search icon for the student search field.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object StudentSearchIcon {
  /**
   * invoke is not an operator function, so callers write .invoke() explicitly.
   */
  @Composable
  public fun invoke() {
    // A null description keeps screen readers from announcing this decorative icon, since the
    // placeholder text already conveys the field's purpose.
    Icon(imageVector = Icons.Filled.Search, contentDescription = null)
  }
}
