/*
 * Renders the appearance picker: one tappable row per AppPalette entry, then a divider and the
 * theme-mode segments from AccAppearanceModeRow. The sheet keeps no state of its own. The current
 * palette and mode arrive as parameters, and taps are only reported through the two callbacks, so
 * the highlight moves only after the caller passes the new value back in. When the selection
 * changes, the row background and text colour animate over 200 ms.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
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

import com.selrorix.app.ui.theme.AppPalette
import com.selrorix.app.ui.theme.ThemeMode

/**
 * Works as one section of a larger sheet. It supplies no title or container of its own, only its
 * 32 dp bottom padding.
 */
@Composable
internal fun AccAppearancePickerSheet(currentPalette: AppPalette, currentMode: ThemeMode, onPaletteChange: (AppPalette) -> Unit, onModeChange: (ThemeMode) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp)) {
        Text("Farb-Schema", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp))
        AppPalette.entries.forEach { palette ->
            val selected = palette == currentPalette
            // The selected row fades to primaryContainer and all other rows stay transparent, so
            // only one row shows a fill. Each row's animation state is tied to its loop position,
            // which stays stable because the entries order is fixed.
            val bg   by animateColorAsState(if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent, tween(200), label = "palBg")
            val text by animateColorAsState(if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface, tween(200), label = "palText")
            // The clip comes before clickable so the ripple stays inside the same 16 dp corners
            // that the Surface shape draws. contentColor is left unspecified because each Text
            // below sets its colour explicitly.
            Surface(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).clickable { onPaletteChange(palette) }, shape = RoundedCornerShape(16.dp), color = bg, contentColor = Color.Unspecified, tonalElevation = 0.dp, shadowElevation = 0.dp, border = null) {
                Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The weighted spacer takes all leftover width, which pushes the check icon to
                    // the row's end.
                    Text(palette.emoji, fontSize = 18.sp); Spacer(Modifier.width(10.dp)); Text(palette.label, color = text, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium); Spacer(Modifier.weight(1f))
                    // The check mark animates in and out with the selection and tints along with
                    // the label. It has no content description, so the bold label is the only cue
                    // for screen readers.
                    AnimatedVisibility(selected) { Icon(Icons.Default.Check, null, tint = text, modifier = Modifier.size(14.dp)) }
                }
            }
        }
        HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp), color = MaterialTheme.colorScheme.outlineVariant)
        Text("Erscheinungsbild", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp))
        // The mode section follows the same pattern of current value plus change callback, so both
        // settings are driven from the caller's state.
        AccAppearanceModeRow(currentMode, onModeChange)
    }
}
