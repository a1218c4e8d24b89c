/*
 * A shared composable label; its asterisk is plain text and enforces nothing.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MessageLabel: @Composable () -> Unit = { Text("Message *") }
