/*
 * Row content for a button that shows only its label text, with no icon.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val IssueRegisterButtonContent: @Composable RowScope.() -> Unit = { Text("Issue & Register Online") }
