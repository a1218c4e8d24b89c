package com.selrorix.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Body of the update prompt: the version label, the Play Store button and, unless the update is
 * forced, "Remind Me Later".
 */
@Composable
internal fun AppUpdateDialogContent(updateData: AppUpdateData, onDismiss: () -> Unit, context: Context) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        AppUpdateVersionText(updateData)
        Button(
            onClick = {
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an
                    // Activity, such as an application context.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (_: ActivityNotFoundException) {
                    // No app can open the store link on this device.
                }
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE5C46D), contentColor = Color(0xFF0F172A)),
            content = ComposableSingletonsAppUpdateChecker.updateNowLabel
        )
        // A forced update gives this body no way to dismiss, so the store button is the only
        // action left.
        if (!updateData.forceUpdate) {
            TextButton(onClick = onDismiss, content = ComposableSingletonsAppUpdateChecker.remindMeLaterLabel)
        }
    }
}
