/*
 * Defines selectable color palettes as packed 0xAARRGGBB longs, with getters that wrap seed and
 * accent as Compose colors.
 */
package com.selrorix.app.ui.theme

import androidx.compose.ui.graphics.Color

enum class AppPalette(
    val label: String,
    val seed: Long,
    val accent: Long,
    val tertiary: Long
) {
    EMERALD("Emerald", 0xFF15803D, 0xFFC9A84C, 0xFF0D9488),
    OCEAN("Ocean Teal", 0xFF0D9488, 0xFFF59E0B, 0xFF0EA5E9),
    ROYAL("Royal Navy", 0xFF1E40AF, 0xFFC9A84C, 0xFF6366F1),
    DESERT("Desert Gold", 0xFFB45309, 0xFF15803D, 0xFF92400E),
    PLUM("Royal Plum", 0xFF6D28D9, 0xFFE5A93B, 0xFFDB2777);

    /**
     * Color(Long) reads the value as ARGB, so the leading FF keeps these opaque; tertiary has no
     * getter and is wrapped where it is used.
     */
    val seedColor: Color get() = Color(seed)
    val accentColor: Color get() = Color(accent)
    /** Shown beside the label in the account hub's palette picker. */
    val emoji: String get() = when (this) { EMERALD -> "🌿"; OCEAN -> "🌊"; ROYAL -> "👑"; DESERT -> "🏜️"; PLUM -> "🍇" }
}
