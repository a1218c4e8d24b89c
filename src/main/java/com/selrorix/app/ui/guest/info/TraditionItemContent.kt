/*
 * Produces the body of each item in a lazy list of tradition filter chips. Each chip looks up its
 * tradition by index and compares it with the shared selection state. Clicking a chip writes its
 * tradition into that state. All chips read that one state, so selecting a tradition moves the
 * highlight to it on the next recomposition.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
fun TraditionItemContent(
    items: List<String>,
    selectedTradition: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val tradition = items.get(index)
    val selected = selectedTradition.value == tradition
    val onClick = remember(tradition) { TraditionChipClick(tradition, selectedTradition) }
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { TraditionChipLabel(tradition) },
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = Color(4279080072L),
            selectedLabelColor = Color.White
        )
    )
}
