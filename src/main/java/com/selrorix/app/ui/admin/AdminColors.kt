/*
 * Shared colour constants the admin desks use for branding, accents and status tints.
 */
package com.selrorix.app.ui.admin

import androidx.compose.ui.graphics.Color

/** The admin desks' accent colours (the portal's deep green, with status tints). */
val BrandGreen = Color(0xFF0F3D2E)
val EmeraldAccent = Color(0xFF15803D)
val GoldAccent = Color(0xFFC9A84C)
val RoyalBlue = Color(0xFF1E40AF)
val AmberWarn = Color(0xFFB45309)
val DangerRed = Color(0xFFDC2626)
val RoseError = Color(0xFFE11D48)
