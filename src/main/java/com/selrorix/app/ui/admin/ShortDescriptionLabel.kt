/*
 * Shows the fixed caption "Short Description" using the default text style.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ShortDescriptionLabel() {
    Text("Short Description")
}
