/*
 * Returns a composable lambda that draws the given label as 12 sp text.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

fun adminAdmissionsDeskLabel(
    label: String
): @Composable () -> Unit = {
    Text(
        text = label,
        fontSize = 12.sp
    )
}
