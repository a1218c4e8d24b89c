/*
 * Draws one course row in a lazy list as a clickable row with a radio button and the course name.
 * Both the row click and the radio click write the course's id into the shared selectedCourseId
 * state. Every row reads that same state, so choosing one course moves the mark off the others.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class CourseItemContent(
    private val items: List<AdminCourseOption>,
    private val selectedCourseId: MutableState<Long?>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within items, or the lookup throws.
        val c = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = remember(c) { SelectCourseClick(c, selectedCourseId) }
                )
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the course whose id equals the stored id is marked, so at most one row with a
            // distinct id appears selected.
            val isSelected = readSelectedCourseId(selectedCourseId) == c.id
            RadioButton(
                selected = isSelected,
                onClick = remember(c) { SelectCourseRadioClick(c, selectedCourseId) }
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(text = c.name, fontSize = 12.sp)
        }
    }
}
