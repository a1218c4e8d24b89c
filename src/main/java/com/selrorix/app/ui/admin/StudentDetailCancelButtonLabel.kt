/*
 * Draws "Cancel". Its RowScope receiver means it can only be called inside row content, such as a
 * button's.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object StudentDetailCancelButtonLabel {

    @Composable
    operator fun RowScope.invoke() {
        Text("Cancel")
    }
}
