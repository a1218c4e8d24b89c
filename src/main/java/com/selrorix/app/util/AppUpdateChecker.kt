/*
 * Shows an update prompt in a modal dialog whose dismissal depends on the forceUpdate flag of
 * AppUpdateData. A styled card wraps AppUpdateDialogContent, which receives the update data, the
 * dismiss callback and the context.
 */
package com.selrorix.app.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun AppUpdateDialog(
    updateData: AppUpdateData,
    onDismiss: () -> Unit
) {
    // LocalContext is a composition local, so it is read here during composition and passed down
    // rather than looked up inside the content.
    val context = LocalContext.current

    // With forceUpdate true, back press and outside taps are disabled, and the onDismissRequest
    // guard repeats the check so onDismiss is not called from here either.
    Dialog(
        onDismissRequest = {
            if (!updateData.forceUpdate) onDismiss()
        },
        properties = DialogProperties(
            dismissOnBackPress = !updateData.forceUpdate,
            dismissOnClickOutside = !updateData.forceUpdate
        )
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color(0xFF0F172A)
            ),
            border = BorderStroke(
                1.dp,
                Color(0xFFE5C46D).copy(alpha = 0.5f)
            )
        ) {
            AppUpdateDialogContent(updateData, onDismiss, context)
        }
    }
}
