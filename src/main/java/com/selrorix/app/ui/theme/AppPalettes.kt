/*
 * Turns an AppPalette into a complete Material 3 color scheme for light or dark mode, and provides
 * three gradient brushes for composables. Each palette-derived role comes from blending the seed,
 * accent or tertiary color toward white, black or a near-black base by a fixed fraction. Text,
 * outline and error roles are fixed values that do not depend on the palette. heroGradient and
 * brandGradient read MaterialTheme.colorScheme, so they follow whichever scheme is in effect where
 * they are called, while goldGradient is constant.
 */
package com.selrorix.app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

// Blends this color toward [other] by fraction [f] (0 = this, 1 = other).
private fun Color.mix(other: Color, f: Float) = lerp(this, other, f)

/**
 * Each derived role goes through mix, which uses Compose's lerp (interpolating in Oklab space),
 * and f is the share taken from the target: primaryContainer at 0.86f keeps about 14% of the seed,
 * while background at 0.975f keeps only 2.5%, leaving a faint tint.
 */
fun buildColorScheme(palette: AppPalette, dark: Boolean): ColorScheme {
    val seed = palette.seedColor
    val accent = palette.accentColor
    val tri = Color(palette.tertiary)

    // Light mode uses the raw seed, accent and tertiary as the main roles with white on-colors.
    // Dark mode lightens them instead, for example seed 38% toward white, and builds surfaces
    // mostly from near-black, where higher container levels keep more seed (5% lowest up to 20%
    // highest).
    return if (!dark) lightColorScheme(
        primary = seed,
        onPrimary = Color.White,
        primaryContainer = seed.mix(Color.White, 0.86f),
        onPrimaryContainer = seed.mix(Color.Black, 0.65f),

        secondary = accent,
        onSecondary = Color.White,
        secondaryContainer = accent.mix(Color.White, 0.84f),
        onSecondaryContainer = accent.mix(Color.Black, 0.65f),

        tertiary = tri,
        onTertiary = Color.White,
        tertiaryContainer = tri.mix(Color.White, 0.85f),
        onTertiaryContainer = tri.mix(Color.Black, 0.65f),

        background = seed.mix(Color.White, 0.975f),
        onBackground = Color(0xFF0F172A),

        surface = Color.White,
        onSurface = Color(0xFF0F172A),
        surfaceVariant = seed.mix(Color.White, 0.93f),
        onSurfaceVariant = Color(0xFF475569),

        error = Color(0xFFDC2626),
        onError = Color.White,
        errorContainer = Color(0xFFFEE2E2),
        onErrorContainer = Color(0xFF7F1D1D),

        outline = Color(0xFF94A3B8),
        outlineVariant = Color(0xFFE2E8F0),

        surfaceContainerLowest = Color.White,
        surfaceContainerLow = seed.mix(Color.White, 0.96f),
        surfaceContainer = seed.mix(Color.White, 0.94f),
        surfaceContainerHigh = seed.mix(Color.White, 0.92f),
        surfaceContainerHighest = seed.mix(Color.White, 0.90f)
    ) else darkColorScheme(
        primary = seed.mix(Color.White, 0.38f),
        onPrimary = seed.mix(Color.Black, 0.75f),
        primaryContainer = seed.mix(Color.Black, 0.55f),
        onPrimaryContainer = seed.mix(Color.White, 0.85f),

        secondary = accent.mix(Color.White, 0.25f),
        onSecondary = accent.mix(Color.Black, 0.75f),
        secondaryContainer = accent.mix(Color.Black, 0.6f),
        onSecondaryContainer = accent.mix(Color.White, 0.85f),

        tertiary = tri.mix(Color.White, 0.35f),
        onTertiary = tri.mix(Color.Black, 0.75f),
        tertiaryContainer = tri.mix(Color.Black, 0.6f),
        onTertiaryContainer = tri.mix(Color.White, 0.85f),

        background = seed.mix(Color(0xFF05080A), 0.93f),
        onBackground = Color(0xFFE5E7EB),

        surface = seed.mix(Color(0xFF05080A), 0.91f),
        onSurface = Color(0xFFE5E7EB),
        surfaceVariant = seed.mix(Color(0xFF05080A), 0.84f),
        onSurfaceVariant = Color(0xFFB6BDC8),

        error = Color(0xFFFCA5A5),
        onError = Color(0xFF450A0A),
        errorContainer = Color(0xFF7F1D1D),
        onErrorContainer = Color(0xFFFEE2E2),

        outline = Color(0xFF6B7280),
        outlineVariant = Color(0xFF2A3338),

        surfaceContainerLowest = seed.mix(Color(0xFF05080A), 0.95f),
        surfaceContainerLow = seed.mix(Color(0xFF05080A), 0.90f),
        surfaceContainer = seed.mix(Color(0xFF05080A), 0.87f),
        surfaceContainerHigh = seed.mix(Color(0xFF05080A), 0.84f),
        surfaceContainerHighest = seed.mix(Color(0xFF05080A), 0.80f)
    )
}

@Composable
fun heroGradient(): Brush {
    // Stops run from 80% to 30% of the way toward the fixed navy, so the brush lightens along its
    // length; linearGradient's default direction runs from the top-left to the bottom-right of the
    // drawn area.
    val p = MaterialTheme.colorScheme.primary
    val dark = Color(0xFF0A1628)
    return Brush.linearGradient(listOf(p.mix(dark, 0.80f), p.mix(dark, 0.55f), p.mix(dark, 0.30f)))
}

@Composable
fun brandGradient(): Brush {
    val cs = MaterialTheme.colorScheme
    // Under a scheme from buildColorScheme in dark mode, both ends are the lightened primary and
    // tertiary rather than the raw palette colors.
    return Brush.linearGradient(listOf(cs.primary, cs.tertiary))
}

/**
 * Uses fixed gold stops that ignore the theme, so this brush looks the same in every palette and
 * mode.
 */
@Composable
fun goldGradient(): Brush = Brush.linearGradient(
    listOf(Color(0xFFC9A84C), Color(0xFFE5C46D))
)
