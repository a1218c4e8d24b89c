/*
 * Shows the fixed caption "Single Student" as Text at a 10 sp size.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun SingleStudentLabel() {
    Text("Single Student", fontSize = 10.sp)
}
