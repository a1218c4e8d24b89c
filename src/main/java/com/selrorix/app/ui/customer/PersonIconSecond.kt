/*
 * Duplicates PersonIcon exactly as a separately named composable.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Second person icon instance.
 */
@Composable
internal fun PersonIconSecond() {
    // It uses the same vector, no description, and the default tint and size.
    Icon(Icons.Filled.Person, contentDescription = null)
}
