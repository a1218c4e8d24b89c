/*
 * Lays out one equal-width segment per ThemeMode entry in a single horizontal row, each with an
 * icon and the mode's label. A segment is highlighted when its mode equals currentMode. A tap only
 * calls onModeChange, so the caller must supply the new mode before the highlight moves.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessAuto
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorix.app.ui.theme.ThemeMode

// ── Appearance picker rows ────────────────────────────────────────────────────
@Composable
internal fun AccAppearanceModeRow(currentMode: ThemeMode, onModeChange: (ThemeMode) -> Unit) {
    // No segment has a fixed width. Each takes weight 1, so the free width is split evenly after
    // the 4 dp padding and the 4 dp gaps.
    Row(
        modifier              = Modifier.fillMaxWidth().padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment     = Alignment.Top,
    ) {
        // ThemeMode has exactly the three entries matched at the icon lookup. A 360 dp row
        // therefore loses 8 dp of padding and two 4 dp gaps, leaving 344 dp, or about 114.7 dp per
        // segment.
        ThemeMode.entries.forEach { mode ->
            val selected = mode == currentMode
            // The selected segment uses solid primary with onPrimary text, which is stronger than
            // the palette list's primaryContainer highlight.
            val bg   by animateColorAsState(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent, tween(200), label = "modeBg")
            val text by animateColorAsState(if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant, tween(200), label = "modeText")
            val shape = RoundedCornerShape(12.dp)
            // Clipping before clickable keeps the ripple inside the 12 dp rounded shape that the
            // Surface also uses for its background.
            Surface(modifier = Modifier.weight(1f).clip(shape).clickable { onModeChange(mode) }, shape = shape, color = bg) {
                Row(modifier = Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    // The when has no else branch, so any new ThemeMode entry stops compilation
                    // here until it is given an icon.
                    val icon = when (mode) { ThemeMode.SYSTEM -> Icons.Default.BrightnessAuto; ThemeMode.LIGHT -> Icons.Default.LightMode; ThemeMode.DARK -> Icons.Default.DarkMode }
                    // The icon is decorative and has a null description. The label next to it
                    // names the mode.
                    Icon(icon, null, modifier = Modifier.size(16.dp), tint = text)
                    Spacer(Modifier.width(6.dp))
                    // Bold weight marks the selected mode alongside the colour change, so the
                    // choice is still visible while the animation runs.
                    Text(mode.label, color = text, fontSize = 12.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
                }
            }
        }
    }
}
