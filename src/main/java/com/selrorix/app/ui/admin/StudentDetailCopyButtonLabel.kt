/*
 * Draws "Copy". Its RowScope receiver means it can only be invoked from within row content.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object StudentDetailCopyButtonLabel {

    @Composable
    operator fun RowScope.invoke() {
        Text("Copy")
    }
}
