/*
 * Shows gray "Cancel" text; the RowScope receiver means it can only be called inside a row scope,
 * such as a button's content.
 */
package com.selrorix.app.ui.customer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Gray cancel label for text buttons.
 */
@Composable
internal fun RowScope.CancelButtonLabel() {
    // The fixed gray overrides the enclosing button's content color.
    Text("Cancel", color = Color.Gray)
}
