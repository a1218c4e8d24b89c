/*
 * A shared, stateless composable lambda that shows the fixed Teacher Name label.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val TeacherNameLabel: @Composable () -> Unit = {
    Text("Teacher Name")
}
