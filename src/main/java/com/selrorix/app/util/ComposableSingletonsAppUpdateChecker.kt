/*
 * Two composable lambdas supply the row content for an update prompt's buttons: a bold 14sp
 * "Update Now" label and a dimmer 12.5sp "Remind Me Later" label in white at 65% opacity.
 */
package com.selrorix.app.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ComposableSingletonsAppUpdateChecker {
    // Content of the "update now" button
    @JvmField
    var updateNowLabel: @Composable RowScope.() -> Unit = {
        Text(text = "🚀 Update Now (Play Store)", fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
    }

    // Content of the "remind me later" text button
    @JvmField
    var remindMeLaterLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Remind Me Later", color = Color.White.copy(alpha = 0.65f), fontSize = 12.5.sp)
    }
}
