/*
 * Holds a fixed "Create Student" label as a RowScope content lambda, which can be passed straight
 * to a button.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val CreateStudentButtonContent: @Composable RowScope.() -> Unit = { Text("Create Student") }
