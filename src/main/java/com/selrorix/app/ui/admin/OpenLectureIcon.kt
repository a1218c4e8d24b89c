/*
 * Shows a play-circle icon tinted RoyalBlue for opening a lecture.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object OpenLectureIcon {
    /**
     * Content takes no click handler, so any action belongs to whatever composable hosts it.
     */
    @Composable
    fun Content() {
        // "Open" is the content description read by accessibility services, and the tint overrides
        // the default icon colour.
        Icon(Icons.Default.PlayCircle, "Open", tint = RoyalBlue)
    }
}
