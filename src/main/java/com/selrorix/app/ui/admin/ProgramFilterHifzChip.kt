/*
 * Supplies a list-item lambda that draws the Hifz chip, highlighted while the shared program
 * filter reads hifz.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp

/**
 * Tapping always writes hifz, so a repeat tap keeps the chip selected instead of clearing the
 * filter.
 */
@Composable
internal fun ProgramFilterHifzChip(programFilter: MutableState<String>) = @Composable { item: LazyItemScope ->
        FilterChip(selected = readProgramFilter(programFilter) == "hifz", onClick = remember { { writeProgramFilter(programFilter, "hifz") } }, label = { Text("Hifz", fontSize = 10.sp) })
    }
