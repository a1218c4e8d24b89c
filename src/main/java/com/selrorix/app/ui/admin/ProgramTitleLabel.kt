/*
 * Plain text label for the program or Sanad title field, shaped for a composable label slot.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val ProgramTitleLabel: @Composable () -> Unit = { Text("Program / Sanad Title") }
