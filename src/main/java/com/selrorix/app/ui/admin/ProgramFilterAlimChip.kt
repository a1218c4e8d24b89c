/*
 * Supplies a list-item lambda that draws the Alim Course chip, highlighted while the shared
 * program filter reads alim.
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
 * Tapping always writes alim, so a repeat tap keeps the chip selected instead of clearing the
 * filter.
 */
@Composable
internal fun ProgramFilterAlimChip(programFilter: MutableState<String>) = @Composable { item: LazyItemScope ->
        FilterChip(selected = readProgramFilter(programFilter) == "alim", onClick = remember { { writeProgramFilter(programFilter, "alim") } }, label = { Text("Alim Course", fontSize = 10.sp) })
    }
