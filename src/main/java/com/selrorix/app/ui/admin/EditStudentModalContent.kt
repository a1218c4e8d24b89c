/*
 * Renders an admin form for editing one student's profile and, on save, checks whether anything
 * actually changed. Each field's text lives in a MutableState owned by the caller, which seeds it
 * from the AdminStudentDetail; the composable only reads and writes those states. Pressing Save
 * launches saveStudentDetails in the caller's coroutine scope. That function compares each state
 * with the stored record and shows a "No changes" toast when nothing differs. Otherwise it hands
 * the same states on to saveStudentEdits.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each keystroke is written straight into the caller's states, so the caller must keep them across
 * recompositions (for example with remember) or edits are lost.
 */
@Composable
internal fun EditStudentModalContent(
    stu: AdminStudentDetail,
    name: MutableState<String>, programType: MutableState<String>,
    email: MutableState<String>, phone: MutableState<String>,
    whatsapp: MutableState<String>, yearLevel: MutableState<String>,
    monthlyFee: MutableState<String>, fatherName: MutableState<String>,
    address: MutableState<String>, onDismiss: () -> Unit,
    scope: CoroutineScope, context: Context, onSaved: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(18.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("✏️ Edit Student — ${stu.admissionNumber}",
            color = BrandGreen, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        OutlinedTextField(value = name.value, onValueChange = { name.value = it },
            label = { Text("Name") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // Program type selector
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            // Selection is plain string equality, so a programType holding anything other than
            // "alim" or "hifz" shows neither chip selected until one is tapped.
            androidx.compose.material3.FilterChip(selected = programType.value == "alim",
                onClick = { programType.value = "alim" }, label = { Text("Alim") })
            androidx.compose.material3.FilterChip(selected = programType.value == "hifz",
                onClick = { programType.value = "hifz" }, label = { Text("Hifz") })
        }
        OutlinedTextField(value = email.value, onValueChange = { email.value = it },
            label = { Text("Email") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            OutlinedTextField(value = phone.value, onValueChange = { phone.value = it },
                label = { Text("Phone") }, singleLine = true, modifier = Modifier.weight(1f))
            OutlinedTextField(value = whatsapp.value, onValueChange = { whatsapp.value = it },
                label = { Text("WhatsApp") }, singleLine = true, modifier = Modifier.weight(1f))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            OutlinedTextField(value = yearLevel.value, onValueChange = { yearLevel.value = it },
                label = { Text("Year Level") }, singleLine = true, modifier = Modifier.weight(1f))
            OutlinedTextField(value = monthlyFee.value, onValueChange = { monthlyFee.value = it },
                label = { Text("Monthly Fee") }, singleLine = true, modifier = Modifier.weight(1f))
        }
        OutlinedTextField(value = fatherName.value, onValueChange = { fatherName.value = it },
            label = { Text("Father Name") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // Unlike the other fields this one is not singleLine, so an address can wrap over several
        // lines.
        OutlinedTextField(value = address.value, onValueChange = { address.value = it },
            label = { Text("Address") }, modifier = Modifier.fillMaxWidth())
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Cancel only calls onDismiss and does not reset any state, so typed values stay in
            // the caller's states.
            OutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f)) { Text("Cancel") }
            Button(onClick = {
                scope.launch {
                    saveStudentDetails(stu, context, onSaved, name, email, phone, whatsapp,
                        programType, yearLevel, monthlyFee, fatherName, address)
                }
            }, modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = BrandGreen)) {
                Text("💾 Save")
            }
        }
    }
}

/**
 * A null stored value is read as "" (or "alim" for programType), so an untouched empty field does
 * not count as a change. For example, stu.phone = null with a phone field of "" adds no entry.
 */
private suspend fun saveStudentDetails(
    stu: AdminStudentDetail, context: Context, onSaved: () -> Unit,
    name: MutableState<String>, email: MutableState<String>, phone: MutableState<String>,
    whatsapp: MutableState<String>, programType: MutableState<String>,
    yearLevel: MutableState<String>, monthlyFee: MutableState<String>,
    fatherName: MutableState<String>, address: MutableState<String>,
) {
    // Keys are the backend field names. Values are Any? because email may be sent as null.
    val update = mutableMapOf<String, Any?>()
    if (name.value != stu.name) update["name"] = name.value
    // A blank email is sent as null, while the other text fields send their text as typed, empty
    // text included.
    if (email.value != (stu.email ?: "")) update["email"] = email.value.ifBlank { null }
    if (phone.value != (stu.phone ?: "")) update["phone_number"] = phone.value
    if (whatsapp.value != (stu.whatsapp ?: "")) update["whatsapp_number"] = whatsapp.value
    if (programType.value != (stu.programType ?: "alim")) update["program_type"] = programType.value
    if (yearLevel.value != (stu.yearLevel ?: "")) update["year_level"] = yearLevel.value
    // The fee is compared as text and kept only if it parses as an Int. A stored 1500 with "2000"
    // adds "2000", and "02000" against a stored 2000 adds "2000". "abc" or " 2000" adds nothing,
    // because toIntOrNull does not trim.
    if (monthlyFee.value != (stu.monthlyFee?.toString() ?: "")) {
        val fee = monthlyFee.value.toIntOrNull()
        if (fee != null) update["monthly_fee"] = fee.toString()
    }
    if (fatherName.value != (stu.fatherName ?: "")) update["father_name"] = fatherName.value
    if (address.value != (stu.address ?: "")) update["address"] = address.value

    // The map only decides whether to go on. If the sole edit is an unparseable fee, the map stays
    // empty and the user sees "No changes".
    if (update.isEmpty()) {
        android.widget.Toast.makeText(context, "No changes", android.widget.Toast.LENGTH_SHORT).show()
        return
    }
    // saveStudentEdits receives the states themselves, not the collected map.
    saveStudentEdits(stu, context, onSaved, name, email, phone, whatsapp, programType, yearLevel, monthlyFee, fatherName, address)
}
