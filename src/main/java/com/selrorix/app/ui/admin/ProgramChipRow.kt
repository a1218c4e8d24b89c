/*
 * Offers a single-choice row of filter chips for the target audience, each pairing a short key
 * with a display label. Tapping a chip writes its key, not its label, into the shared state, and a
 * chip shows as selected when its key matches.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Suppress("BracesOnWhenStatements", "UnnecessaryParentheses")
internal class ProgramChipRow(
    private val targetProgram: MutableState<String>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // For example, tapping "Alim Only" stores "alim". A state of "Alim Only" would match
            // no key and leave all chips unselected.
            val programs =
                listOf(
                    "all" to "All Students",
                    "alim" to "Alim Only",
                    "hifz" to "Hifz Only"
                )
            for ((key, label) in programs) {
                FilterChip(
                    selected = targetProgram.value == key,
                    onClick = { targetProgram.value = key },
                    label = { ProgramChipLabel(label)() }
                )
            }
        }
    }
}
