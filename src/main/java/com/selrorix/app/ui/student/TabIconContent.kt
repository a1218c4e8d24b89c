/*
 * Wraps a tab icon as a callable composable, drawn with no content description.
 */
package com.selrorix.app.ui.student

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class TabIconContent(
    private val icon: ImageVector
) {
    @Composable
    operator fun invoke() {
        Icon(icon, contentDescription = null)
    }
}
