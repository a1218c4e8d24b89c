/*
 * Builds the one-line status text shown under the Qibla compass from a small holder of values and
 * Compose state. Calling the holder like a function, through the invoke operator, emits a single
 * centred Text. Alignment takes priority; otherwise the message depends on whether a sensor
 * reading is available.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** State shown in the status line under the Qibla compass. */
internal class QiblaCompassTextContent(
    val isAligned: Boolean,
    val qiblaBearing: Float,
    val hasSensor: MutableState<Boolean>,
    val currentAzimuth: MutableFloatState
)

/**
 * Reads hasSensor and currentAzimuth as Compose state, so this recomposes when either changes;
 * isAligned and qiblaBearing are fixed when the holder is built.
 */
@Composable
internal operator fun QiblaCompassTextContent.invoke() {
    val inRange = isAligned
    val alignedText = "✅ Facing Qibla Direction (${qiblaBearing.toInt()}°)"
    /**
     * Bearings are truncated by toInt, not rounded: an azimuth of 359.7 shows as 359°.
     */
    val notAlignedText = if (hasSensor.value) {
        "Rotate phone flat until 🕋 aligns with top (${currentAzimuth.floatValue.toInt()}° → ${qiblaBearing.toInt()}°)"
    } else {
        "Qibla Bearing from your location: ${qiblaBearing.toInt()}° from North"
    }
    /**
     * Light green is used only when aligned; otherwise the text is light grey.
     */
    Text(
        text = if (inRange) alignedText else notAlignedText,
        color = if (inRange) Color(0xFF86EFAC) else Color(0xFFE2E8F0),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)
    )
}
