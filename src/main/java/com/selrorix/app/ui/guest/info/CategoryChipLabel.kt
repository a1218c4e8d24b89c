/*
 * Renders a chip's category text at 13 sp, bold when the chip is selected and medium weight
 * otherwise, using the flag the caller computes from the shared state.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Category chip label composable for the LazyItemScope items block. */
internal class CategoryChipLabel(
    private val cat: String,
    private val isSelected: Boolean,
) {
    @Composable
    operator fun invoke() =
        Text(
            text = cat,
            fontSize = 13.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
        )
}
