/*
 * Draws "📨 Reset & Resend Welcome Email". Its RowScope receiver limits calls to row content, such
 * as a button body.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object StudentDetailResetResendButtonLabel {

    @Composable
    operator fun RowScope.invoke() {
        Text("📨 Reset & Resend Welcome Email")
    }
}
