/*
 * Shows plain "Save Address" text, callable only inside a RowScope such as a button's content.
 */
package com.selrorix.app.ui.customer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Save-address button label.
 */
@Composable
internal fun RowScope.SaveAddressButtonLabel() {
    // It has no styling, so it inherits the surrounding text style and content color.
    Text("Save Address")
}
