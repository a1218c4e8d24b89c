/*
 * Renders the family part of enrolment step 2. Father's and mother's names are always shown, while
 * guardian phone and email appear only when the step-2 age text reads as 1 to 17. Each field sends
 * every edit to the view model as a copy of the state with one field replaced, and the age rule is
 * checked again on each recomposition.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlin.text.toIntOrNull

class FamilyGuardianItem(private val state: State<EnrolStep2State>, private val viewModel: EnrolViewModel) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        FormSection("Family & Guardian", "Parent details (required for students under 18)", Icons.Default.People) {
            OutlinedTextField(state.value.fatherName, { value ->
                viewModel.updateStep2 { s -> s.copy(fatherName = value) }
            }, Modifier.fillMaxWidth(), label = { Text("Father's Name") }, singleLine = true, shape = RoundedCornerShape(14.dp))
            Spacer(Modifier.height(10.dp))
            OutlinedTextField(state.value.motherName, { value ->
                viewModel.updateStep2 { s -> s.copy(motherName = value) }
            }, Modifier.fillMaxWidth(), label = { Text("Mother's Name") }, singleLine = true, shape = RoundedCornerShape(14.dp))
            // Age is stored as text, so it is parsed here: "15" gives 15, while "", "abc" or " 15"
            // give null.
            val age = state.value.age.toIntOrNull()
            // Guardian contact fields are only shown for minors
            if ((if (age != null) age else 0) in 1..17) {
                Spacer(Modifier.height(10.dp))
                // Hiding these fields leaves guardianPhone and guardianEmail unchanged in the
                // state, so any text already entered stays there.
                OutlinedTextField(state.value.guardianPhone, { value ->
                    viewModel.updateStep2 { s -> s.copy(guardianPhone = value) }
                }, Modifier.fillMaxWidth(), label = { Text("Guardian Phone") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true, shape = RoundedCornerShape(14.dp))
                Spacer(Modifier.height(10.dp))
                OutlinedTextField(state.value.guardianEmail, { value ->
                    viewModel.updateStep2 { s -> s.copy(guardianEmail = value) }
                }, Modifier.fillMaxWidth(), label = { Text("Guardian Email") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), singleLine = true, shape = RoundedCornerShape(14.dp))
            }
        }
    }
}
