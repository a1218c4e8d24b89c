/*
 * Row content for a send-reply button: an auto-mirrored 16dp send icon, a 6dp gap and a plain
 * label.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The auto-mirrored icon flips in right-to-left layouts, so the arrow follows the reading
 * direction. Its null description leaves the label as the only spoken text.
 */
val SendFacultyReplyButtonContent: @Composable RowScope.() -> Unit = { Icon(Icons.AutoMirrored.Filled.Send, null, Modifier.size(16.dp)); Spacer(Modifier.width(6.dp)); Text("Send Faculty Reply") }
