/*
 * Draws the inside of a file-picker button row: an attach icon, a 6dp gap, and a label that shows
 * either a prompt or the picked value.
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AttachmentButtonContent(private val item: DownloadFormItem) {
    @Composable
    operator fun invoke(
        buttonScope: RowScope,
    ) {
        Icon(Icons.Default.AttachFile, null, Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        // The prompt appears only when fileUri is null and value is empty. Otherwise the label
        // shows at most the first 28 characters of value, so a 40-character name is cut to 28.
        Text(if (item.fileUri == null && item.value.length <= 0) "Choose File from Device" else "Selected: ${item.value.take(28)}")
      }
}
