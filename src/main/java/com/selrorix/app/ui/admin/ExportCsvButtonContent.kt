/*
 * Fills a button's row with a download icon followed by the Export Subscribers CSV label. Both are
 * emitted in the caller's RowScope, so they sit side by side.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Export CSV button content providing the file download icon and text label.
object ExportCsvButtonContent {
    @Composable
    fun RowScope.Content() {
        // A null content description marks the icon as decorative, because the text beside it
        // already names the action.
        Icon(
            Icons.Default.FileDownload,
            null,
            modifier = Modifier.size(16.dp)
        )
        // Puts a 6.dp gap between the 16.dp icon and the label.
        Spacer(Modifier.width(6.dp))
        Text("Export Subscribers CSV")
    }
}
