/*
 * Renders the contact part of enrolment step 2 as one form section with email, mobile and WhatsApp
 * fields. Each field reads its text from the shared step-2 state. On every keystroke it asks the
 * view model to replace that state with a copy in which only its own field changes, so the new
 * text shows on the next recomposition.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Keeps the step-2 state and view model so that each run of invoke reads and writes the same data.
 */
class ContactInformationItem(private val state: State<EnrolStep2State>, private val viewModel: EnrolViewModel) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        FormSection("Contact Information", "Where we send class links & credentials", Icons.Default.Phone) {
            // Uses the email keyboard here and the phone keyboard for the two number fields below;
            // none of the three fields checks the text entered.
            OutlinedTextField(state.value.email, { value ->
                viewModel.updateStep2 { s -> s.copy(email = value) }
            }, Modifier.fillMaxWidth(), label = { Text("Email") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), singleLine = true, shape = RoundedCornerShape(14.dp))
            Spacer(Modifier.height(10.dp))
            OutlinedTextField(state.value.mobile, { newVal ->
                viewModel.updateStep2 { s -> s.copy(mobile = newVal) }
            }, Modifier.fillMaxWidth(), label = { Text("Mobile") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true, shape = RoundedCornerShape(14.dp))
            Spacer(Modifier.height(10.dp))
            OutlinedTextField(state.value.whatsapp, { value ->
                viewModel.updateStep2 { s -> s.copy(whatsapp = value) }
            }, Modifier.fillMaxWidth(), label = { Text("WhatsApp") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true, shape = RoundedCornerShape(14.dp))
        }
    }
}
