package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Reused Row content whose text is the only thing the button shows.
 */
internal object SendAnotherMessageLabel {
    val content: @Composable RowScope.() -> Unit = {
        Text(text = "Send Another Message")
    }
}
