/*
 * Draws "Delete Student Account". Its RowScope receiver limits calls to row content, such as a
 * button body.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object StudentDetailDeleteAccountButtonLabel {

    @Composable
    operator fun RowScope.invoke() {
        Text("Delete Student Account")
    }
}
