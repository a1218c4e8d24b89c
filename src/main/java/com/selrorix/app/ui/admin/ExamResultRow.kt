/*
 * Renders one exam result as a row, with its details on the left and a red delete icon on the
 * right. Tapping the icon launches a coroutine in the supplied scope that deletes the item by id
 * and then calls onReload.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One exam result row with a delete button. */
class ExamResultRow(
    private val item: AdminStudentExamItem,
    private val scope: CoroutineScope,
    private val onReload: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted column takes the width left over after the icon button.
            Column(Modifier.weight(1f)) {
                Text(item.title, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                // Marks are truncated by toInt(), so 87.9 of 100.0 reads "87/100", and a null
                // obtained mark shows a dash.
                Text(
                    "${item.subject} · ${item.examDate} · Score: ${item.obtainedMarks?.toInt() ?: "—"}/${item.totalMarks.toInt()} · Grade: ${item.grade}",
                    color = EmeraldAccent,
                    fontSize = 11.sp, fontWeight = FontWeight.SemiBold
                )
                // The remarks line is skipped when it is empty or only whitespace.
                if (item.remarks.isNotBlank()) Text(
                    item.remarks,
                    color = Color.Gray,
                    fontSize = 11.sp
                )
            }
            // onReload runs only after deleteAdminStudentExamApi returns, and if that call throws,
            // onReload is skipped.
            IconButton(onClick = {
                scope.launch { deleteAdminStudentExamApi(item.id); onReload() }
            }) {
                androidx.compose.material3.Icon(
                    Icons.Default.Delete,
                    contentDescription = null,
                    tint = Color.Red,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }
}
