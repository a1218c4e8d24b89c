/*
 * Shows the current selection as a padded, centred column. The Arabic text comes first, large and
 * gold in amiriFamily. Below it is a smaller grey line that joins the transliteration and the
 * meaning with a bullet. Every field is read through getSelectedPreset, so the text follows
 * selectedPresetState.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

internal class DigitalTasbeehSelectedPresetText(
    private val selectedPresetState: MutableState<DhikrPreset>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = getSelectedPreset(selectedPresetState).arabic,
                color = Color(0xFFD4A359),
                fontFamily = amiriFamily,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // Built as transliteration, " • ", then meaning; for example, a transliteration "A"
            // and a meaning "B" give "A • B".
            Text(
                text = getSelectedPreset(selectedPresetState).transliteration + " • " + getSelectedPreset(selectedPresetState).meaning,
                color = Color(0xFFCBD5E1),
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
