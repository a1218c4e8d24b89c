/*
 * Row content for a new-playlist button: a 16dp add icon, a 4dp gap and a bold 12sp label, laid
 * out on one line.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The icon has no content description, so accessibility services read only the label. With no tint
 * given, the icon takes the surrounding content color.
 */
val NewPlaylistButtonContent: @Composable RowScope.() -> Unit = { Icon(Icons.Default.Add, null, Modifier.size(16.dp)); Spacer(Modifier.width(4.dp)); Text("New Playlist", fontSize = 12.sp, fontWeight = FontWeight.Bold) }
