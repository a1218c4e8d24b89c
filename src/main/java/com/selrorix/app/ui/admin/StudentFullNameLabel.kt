/*
 * Plain text label for a student's full name field, shaped for a composable label slot.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val StudentFullNameLabel: @Composable () -> Unit = { Text("Student Full Name") }
