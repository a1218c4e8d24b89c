/*
 * Renders the notes part of enrolment step two as one lazy-list item: a dropdown for how the
 * applicant heard of the organisation and a multi-line field for special requests. Both controls
 * show values read from the current EnrolStep2State. Both write back only through
 * viewModel.updateStep2, which is handed a copy-based transform.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.data.model.HeardFrom

@Composable
internal fun LazyItemScope.AdditionalNotesItem(
    state: State<EnrolStep2State>,
    viewModel: EnrolViewModel,
) {
    FormSection("Additional Notes", "How you found us & special requests", Icons.Default.Info) {
        // Reading state.value inside the section content ties this block to state changes, so both
        // fields refresh when step two is updated.
        val s = (state.value)
        // The options are the label of every HeardFrom entry in declaration order, and the chosen
        // value v is copied into heardFrom unchanged.
        DropdownField("How did you hear about Darul Huda?", s.heardFrom, HeardFrom.entries.map { it.label }) {
                v ->
            viewModel.updateStep2 { it.copy(heardFrom = v) }
        }
        Spacer(Modifier.height(10.dp))
        // Here the lambda's it is the new text and st is the current state, and minLines = 2 keeps
        // the field two lines tall even when empty.
        OutlinedTextField(
            value = s.specialRequest,
            onValueChange = { viewModel.updateStep2 { st -> st.copy(specialRequest = it) } },
            label = { Text("Any special requests or notes", fontSize = 13.sp) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            minLines = 2
        )
    }
}
