/*
 * Plain text label for a grade or division field, shaped for a composable label slot.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val GradeDivisionLabel: @Composable () -> Unit = { Text("Grade / Division") }
