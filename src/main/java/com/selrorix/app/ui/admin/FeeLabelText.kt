/*
 * Private holder that renders its label string as 11sp text when invoked composably.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

private class FeeLabelText(private val lbl: String) {
    @Composable
    operator fun invoke() { Text(lbl, fontSize = 11.sp) }
}
