/*
 * Holds one composable lambda that draws the auto-mirrored back arrow, which flips in
 * right-to-left layouts, with a fixed accessibility description.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsEnrolStep3Screen {
  internal val backIcon: @Composable (() -> Unit) = {
      Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = "Back")
  }
}
