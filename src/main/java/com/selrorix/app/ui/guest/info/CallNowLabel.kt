package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for a button in a Row; held in an object so one lambda instance is reused across
 * recompositions.
 */
internal object CallNowLabel {
    val content: @Composable RowScope.() -> Unit = {
        Text(text = "Call Now")
    }
}
