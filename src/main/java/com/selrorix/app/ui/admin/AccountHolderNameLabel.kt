/*
 * Renders the fixed text "Account Holder Name" as a plain Material 3 label.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun AccountHolderNameLabel() {
    Text("Account Holder Name")
}
