/*
 * Supplies a list-item lambda that draws the All Programs chip, highlighted while the shared
 * program filter reads all.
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
 * Tapping always writes all, so repeat taps keep it selected; the Alim and Hifz chips compare
 * against this same state.
 */
@Composable
internal fun ProgramFilterAllChip(programFilter: MutableState<String>) = @Composable { item: LazyItemScope ->
        FilterChip(selected = readProgramFilter(programFilter) == "all", onClick = remember { { writeProgramFilter(programFilter, "all") } }, label = { Text("All Programs", fontSize = 10.sp) })
    }
