package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Send Reply button label text composable.
object SendReplyButtonLabel {
    @Composable
    fun RowScope.Content() {
        // Uses the default text size of the enclosing button.
        Text("Send Reply")
    }
}
