/*
 * Wraps a label string into a chip label slot that draws it as small 11sp text.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

fun FilterChipLabel(label: String): @Composable () -> Unit =
    {
        Text(
            label,
            fontSize = 11.sp
        )
    }
