/*
 * Wraps content in MaterialTheme with a color scheme built from the chosen palette and a dark flag
 * taken from the stored mode. The device's dark setting is read only when the mode is SYSTEM.
 */
package com.selrorix.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.selrorix.app.R

/** Arabic text face (res/font/amiri_*). */
val amiriFamily = FontFamily(
    Font(R.font.amiri_regular, FontWeight.Normal),
    Font(R.font.amiri_bold, FontWeight.Bold)
)

/** The app theme: the chosen palette in light or dark, per [ThemeSettings.mode]. */
@Composable
fun SelroRixTheme(settings: ThemeSettings, content: @Composable () -> Unit) {
    // The when covers every ThemeMode, so any new mode needs its own case here.
    val dark = when (settings.mode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    MaterialTheme(colorScheme = buildColorScheme(settings.palette, dark), content = content)
}
