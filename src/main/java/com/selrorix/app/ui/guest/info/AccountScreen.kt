package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.AppPalette
import com.selrorix.app.ui.theme.ThemeMode

// The account hub's pieces that the role and appearance items call (see AccountScreenItemRoles,
// AccountScreenContent and AccountScreenItemAppearance).

private fun roleLabel(role: String?) = role?.trim()?.replaceFirstChar { it.uppercase() }

/** The saved session's role in the "Active Session" pill. */
@Composable
internal fun SessionIndicator(savedRole: MutableState<String?>) {
    Text(
        "● ${roleLabel(savedRole.value) ?: "Guest"}",
        color = MaterialTheme.colorScheme.primary, fontSize = 11.sp, fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
    )
}

/** Label of the button that opens the saved role's dashboard, or guest home without a role. */
@Composable
internal fun ButtonLabel(savedRole: MutableState<String?>) {
    Text(roleLabel(savedRole.value)?.let { "Open $it Dashboard" } ?: "Back to Home", fontWeight = FontWeight.Bold)
}

@Composable
internal fun OutlinedButtonLabel() {
    Text("Sign Out", fontWeight = FontWeight.SemiBold)
}

@Composable
internal fun AccSectionTitle(title: String, subtitle: String) {
    Column {
        Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
    }
}

/** One portal to sign in to: its icon on the given gradient, name and what it holds. */
@Composable
internal fun AccRoleCard(title: String, desc: String, icon: ImageVector, brush: Brush, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(48.dp).clip(RoundedCornerShape(14.dp)).background(brush), contentAlignment = Alignment.Center) {
                Icon(icon, contentDescription = null, tint = Color.White)
            }
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Text(desc, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            Icon(Icons.AutoMirrored.Filled.ArrowForwardIos, contentDescription = null, modifier = Modifier.size(14.dp))
        }
    }
}

/** Theme mode row and the current palette, which opens the palette picker; the link opens all settings. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AccAppearanceSection(
    currentMode: ThemeMode,
    currentPalette: AppPalette,
    onModeChange: (ThemeMode) -> Unit,
    onPaletteChange: (AppPalette) -> Unit,
    onNavigateTheme: () -> Unit,
) {
    var showPicker by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Appearance", color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, modifier = Modifier.weight(1f))
            Row(Modifier.clickable(onClick = onNavigateTheme)) { AllSettingsLink() }
        }
        AccAppearanceModeRow(currentMode, onModeChange)
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable { showPicker = true },
        ) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(currentPalette.emoji, fontSize = 18.sp)
                Spacer(Modifier.width(10.dp))
                Text(currentPalette.label, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                Box(Modifier.size(18.dp).clip(RoundedCornerShape(9.dp)).background(currentPalette.seedColor))
            }
        }
    }
    if (showPicker) {
        ModalBottomSheet(onDismissRequest = { showPicker = false }) {
            AccAppearancePickerSheet(currentPalette, currentMode, onPaletteChange, onModeChange)
        }
    }
}
