/*
 * Holds the appearance choices the theme reads. Every field has a default, so ThemeSettings()
 * means system mode, the emerald palette and no hadith loader.
 */
package com.selrorix.app.ui.theme

/** How light or dark the app is drawn; SYSTEM follows the device setting. */
enum class ThemeMode(val label: String) {
    SYSTEM("System"),
    LIGHT("Light"),
    DARK("Dark")
}

/** The user's appearance choices, as stored by [ThemeViewModel]. */
data class ThemeSettings(
    val mode: ThemeMode = ThemeMode.SYSTEM,
    val palette: AppPalette = AppPalette.EMERALD,
    /** Show a hadith for a moment before each navigation. */
    val hadithLoader: Boolean = false
)
