/*
 * Shows the fixed caption "By Course" as Text at 10 sp.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun ByCourseLabel() {
    Text("By Course", fontSize = 10.sp)
}
