package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * RowScope receiver means this is a button or row slot; plain label text only.
 */
internal val MarkAttendanceLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = "Mark Attendance"
  )
}
