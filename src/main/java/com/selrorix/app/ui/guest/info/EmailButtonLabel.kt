/*
 * Supplies the "Email" text as a RowScope lambda, the content type a Material3 button expects.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object EmailButtonLabel {
    val content: @Composable RowScope.() -> Unit = {
        Text(text = "Email")
    }
}
