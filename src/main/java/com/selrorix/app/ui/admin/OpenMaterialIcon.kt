/*
 * Shows an open-in-new icon tinted RoyalBlue for opening a material.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object OpenMaterialIcon {
    /**
     * Content takes no click handler, so any action belongs to whatever composable hosts it.
     */
    @Composable
    fun Content() {
        // "Open" is the content description announced by accessibility services, and the tint
        // overrides the default icon colour.
        Icon(Icons.Default.OpenInNew, "Open", tint = RoyalBlue)
    }
}
