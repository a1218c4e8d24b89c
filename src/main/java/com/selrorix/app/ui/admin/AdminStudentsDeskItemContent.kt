/*
 * Builds the per-index item lambda for a lazy list of students, where each index renders one
 * full-width, clickable card. Clicking a card selects that student through
 * AdminStudentSelectAction and viewingStudentId. The card body comes from AdminStudentCardContent,
 * which also receives the scope and the shared loading, filter, search and list states.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
internal fun AdminStudentsDeskItemContent(
    items: List<AdminStudent>,
    viewingStudentId: androidx.compose.runtime.MutableState<Long?>,
    context: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    isLoading: androidx.compose.runtime.MutableState<Boolean>,
    programFilter: androidx.compose.runtime.MutableState<String>,
    searchQuery: androidx.compose.runtime.MutableState<String>,
    statusFilter: androidx.compose.runtime.MutableState<String>,
    students: androidx.compose.runtime.MutableState<List<AdminStudent>>,
): @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit = { index ->
    run {
        // items.get throws for an index outside 0 until items.size, so the lazy list's item count
        // must match this list.
        val student = items.get(index)
        // Keyed on student, so the click action is rebuilt only when the student at this index
        // changes by equality, not on every recomposition.
        val function = remember(student) { AdminStudentSelectAction(student, viewingStudentId) }
        Card(
            modifier = Modifier.fillMaxWidth().clickable(onClick = function),
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)),
            content = AdminStudentCardContent(student, context, viewingStudentId, scope, isLoading, programFilter, searchQuery, statusFilter, students)
        )
    }
}
