/*
 * Supplies fixed button text; Content extends RowScope, so it can only be called from row content.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object SendMessageLabel {
    @Composable
    fun RowScope.Content() {
        Text("Send Message")
    }
}
