/*
 * Lists the student area's tabs, each pairing a display label with a Material icon; their
 * declaration order sets each ordinal and the entries order.
 */
package com.selrorix.app.ui.student

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.ui.graphics.vector.ImageVector

enum class StudentTab(val label: String, val icon: ImageVector) {
    DASHBOARD("Dashboard", Icons.Default.Home),
    LECTURES("Lectures", Icons.Default.PlayCircle),
    MATERIALS("Materials", Icons.Default.Description),
    /**
     * The label text differs from the constant name here, so label is the value to display.
     */
    FEE("Fees", Icons.Default.Payments),
    ATTENDANCE("Attendance", Icons.Default.Event)
}
