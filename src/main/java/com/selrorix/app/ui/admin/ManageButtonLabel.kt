/*
 * Row content for a compact button: the word "Manage" at 11sp, with no icon or spacing.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

val ManageButtonLabel: @Composable RowScope.() -> Unit = { Text("Manage", fontSize = 11.sp) }
