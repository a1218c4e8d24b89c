/*
 * Draws one sort option's name, styled by exact string comparison with productSort. The option
 * strings and the sort names held in state must therefore match character for character.
 */
package com.selrorix.app.ui.guest

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight

// Label of one sort option; the active option is shown bold in the primary color.
internal class GuestSortOptionText(
    private val option: String,
    private val state: State<PublicState>
) {
    @Composable
    operator fun invoke() {
        // Weight and color use the same comparison, so they always switch together.
        Text(
            option,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = if (state.value.productSort == option) FontWeight.Bold else FontWeight.Normal,
            color = if (state.value.productSort == option) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurface
        )
    }
}
