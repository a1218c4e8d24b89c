/*
 * Supplies a list-item lambda for the Suspended status chip, selected while the shared status
 * filter reads suspended and toggling that filter when tapped.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp

@Composable
internal fun StatusFilterSuspendedChip(statusFilter: MutableState<String>) = @Composable { item: LazyItemScope ->
        FilterChip(selected = readStatusFilter(statusFilter) == "suspended", onClick = remember { {
                    // Tapping the selected status resets the filter to "all"
                    val target = if (readStatusFilter(statusFilter) == "suspended") "all" else "suspended"
                    // The state is read at tap time rather than at composition, so the remembered
                    // handler stays correct: from suspended a tap writes all, and the next tap
                    // writes suspended again.
                    writeStatusFilter(statusFilter, target)
                } }, label = { Text("Suspended", fontSize = 10.sp) })
    }
