/*
 * Immutable preset: Arabic text, transliteration, meaning and a starting goal.
 */
package com.selrorix.app.ui.common

data class DhikrPreset(val arabic: String, val transliteration: String, val meaning: String, val defaultTarget: Int)
