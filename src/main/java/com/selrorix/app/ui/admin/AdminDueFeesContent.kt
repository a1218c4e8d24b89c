/*
 * Builds a full-screen admin panel of students with unpaid fees: an amber header wired to
 * onDismiss, a pale summary band, then a scrolling list with one row per student. The summary and
 * every row get the same MutableState, manager and context, so a write to studentsList recomposes
 * both.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selrorix.app.notifications.AppNotificationManager

class AdminDueFeesContent(
    private val onDismiss: () -> Unit,
    private val manager: AppNotificationManager,
    private val context: Context,
    private val studentsList: MutableState<List<StudentDueFeeItem>>
) {
    /**
     * Declared as the invoke operator, so an instance is shown by calling it like a composable
     * function.
     */
    @Composable
    operator fun invoke()
{
        Column(
        Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Surface(
                Modifier.fillMaxWidth(),
                color = Color(0xFFD97706)
            ) {AdminDueFeesHeader(onDismiss)  }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFFFFBEB)
            ){ AdminDueFeesSummary(manager, context, studentsList) }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                val list = studentsList.value
                items(
                    list,
                    key = { it.studentId }
                ) { item ->
                    StudentDueFeeRow(item, manager, context, studentsList)
                }
            }
        }
    }
}
