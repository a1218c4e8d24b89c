/*
 * Produces the body of each item in a lazy list of school filter chips. Each chip looks up its
 * school by index and compares it with the shared selection state. Clicking a chip writes its
 * school into that state. All chips read that one state, so selecting a school moves the highlight
 * to it on the next recomposition.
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
fun SchoolItemContent(
    items: List<String>,
    selectedSchool: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val school = items.get(index)
    val selected = selectedSchool.value == school
    val onClick = remember(school) { SchoolChipClick(school, selectedSchool) }
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { SchoolChipLabel(school) },
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = Color(4278483031L),
            selectedLabelColor = Color.White
        )
    )
}
