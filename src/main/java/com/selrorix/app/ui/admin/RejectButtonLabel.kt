/*
 * Shows "Reject" as a RowScope extension, so only Row content, such as a button's, can call it.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.RejectButtonLabel() {
    Text("Reject")
}
