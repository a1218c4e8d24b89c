/*
 * Draws the round-cornered menu button at the start of the top bar: a clickable Surface that calls
 * onMenu on tap and centers a Menu icon.
 */
package com.selrorix.app.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ShellTopBarMenuButton(onMenu: () -> Unit) {
    // The 38dp surface around a 20dp icon leaves a margin on every side, and the fill is the
    // primary container color at 55% alpha, so the bar behind shows through.
    Surface(
        onClick = onMenu,
        modifier = Modifier
            .padding(start = 12.dp, end = 4.dp)
            .size(38.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.55f),
    ) { androidx.compose.foundation.layout.Box(contentAlignment = Alignment.Center) { Icon(Icons.Default.Menu, "Menu", modifier = Modifier.size(20.dp)) } }
}
