/*
 * Shows a gray 13sp note that no students are 45 or more days overdue. The LazyItemScope receiver
 * means it can only be called inside an item block of a lazy list.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.NoOverdueStudentsMessage() {
    // Modifier.padding(20.dp) pads all four sides, so the note sits 20dp in from the item's edges.
    Text("Alhamdulillah! No students are 45+ days overdue.", modifier = Modifier.padding(20.dp), color = Color.Gray, fontSize = 13.sp)
}
