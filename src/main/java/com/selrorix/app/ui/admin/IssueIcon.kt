/*
 * Add-circle icon with a fixed ARGB tint; screen readers announce it by its content description,
 * "Issue".
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val IssueIcon: @Composable () -> Unit = { Icon(Icons.Default.AddCircle, "Issue", tint = Color(0xFFD4A359)) }
