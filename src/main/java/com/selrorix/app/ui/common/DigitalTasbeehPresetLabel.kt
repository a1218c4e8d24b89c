/*
 * Shows a preset's transliteration as small bold padded text, gold when active and white when not.
 * It holds no state and does not decide whether it is active. The item content builds a new
 * instance on each composition, passing in the selection flag.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DigitalTasbeehPresetLabel(
    private val preset: DhikrPreset,
    private val active: Boolean,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = preset.transliteration,
            modifier =
                Modifier
                    .padding(
                        horizontal = 12.dp,
                        vertical = 6.dp,
                    ),
            color = if (active) Color(0xFFD4A359) else Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
