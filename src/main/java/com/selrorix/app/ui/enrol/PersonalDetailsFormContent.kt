/*
 * Draws the personal-details fields of enrolment step 2 inside a column: name, gender chips, age
 * and date of birth side by side, address, and an Aadhaar field only for one region. Each field
 * reads its value from the step-2 state and sends every change back through viewModel.updateStep2
 * as a copy of that state, so no text is held in local UI state. The step-1 state is only read to
 * decide whether the Aadhaar field is shown.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorix.app.data.model.Gender

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.PersonalDetailsFormContent(
    state: State<EnrolStep2State>,
    viewModel: EnrolViewModel,
    step1State: State<EnrolStep1State>,
) {
    // Each keystroke stores the raw text as the name, untrimmed.
    OutlinedTextField(
        value = state.value.name,
        onValueChange = { viewModel.updateStep2 { s -> s.copy(name = it) } },
        label = { Text("Full Name") },
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
    )
    Spacer(modifier = Modifier.height(10.dp))
    Text(
        text = "Gender",
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    Spacer(modifier = Modifier.height(4.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One chip per Gender entry; the chip is selected when the stored gender string equals the
        // entry's label, so a gender that matches no label leaves every chip unselected. Tapping
        // an already selected chip stores the same label again, so it never deselects.
        for (gender in Gender.entries) {
            FilterChip(
                selected = state.value.gender == gender.label,
                onClick = { viewModel.updateStep2 { s -> s.copy(gender = gender.label) } },
                label = { Text(gender.label) },
            )
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Age is kept as a string. The number keyboard is only a hint and does not restrict the
        // text, so the state holds whatever is typed.
        OutlinedTextField(
            value = state.value.age,
            onValueChange = { viewModel.updateStep2 { s -> s.copy(age = it) } },
            label = { Text("Age") },
            singleLine = true,
            modifier = Modifier
                .weight(0.4f),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(14.dp),
        )
        // The placeholder only shows the expected format; the text is stored as typed and is not
        // parsed here.
        OutlinedTextField(
            value = state.value.dob,
            onValueChange = { viewModel.updateStep2 { s -> s.copy(dob = it) } },
            label = { Text("Date of Birth") },
            placeholder = { Text("DD/MM/YYYY") },
            singleLine = true,
            modifier = Modifier
                .weight(0.6f),
            shape = RoundedCornerShape(14.dp),
        )
    }
    Spacer(modifier = Modifier.height(10.dp))
    OutlinedTextField(
        value = state.value.address,
        onValueChange = { viewModel.updateStep2 { s -> s.copy(address = it) } },
        label = { Text("Address") },
        singleLine = false,
        minLines = 2,
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
    )
    // Aadhaar number is only asked for applicants in the India region
    if (step1State.value.regionType == "INDIA") {
        // The region check is an exact, case-sensitive match. While the field is hidden, any
        // aadhaarNo already in the state is kept, not cleared.
        Spacer(modifier = Modifier.height(10.dp))
        OutlinedTextField(
            value = state.value.aadhaarNo,
            onValueChange = { viewModel.updateStep2 { s -> s.copy(aadhaarNo = it) } },
            label = { Text("Aadhaar Number") },
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
        )
    }
}
