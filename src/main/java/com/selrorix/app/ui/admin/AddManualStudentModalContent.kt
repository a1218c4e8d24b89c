/*
 * Renders a form for adding a student by hand and passes the entered values to
 * addManualStudentSave. Every field is a MutableState supplied by the caller, so the caller owns
 * the values, and this class reads and writes them through helper pairs such as nameValue and
 * setNameValue. Content draws chips, text fields and two buttons. Create checks the name and then
 * launches the save on the supplied scope, handing it onCreated and onDismiss along with the field
 * states.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: each parameter belongs to the caller, so any other composable that
 * holds the same MutableState objects sees every edit made here.
 */
internal class AddManualStudentModalContent(
    private val programType: MutableState<String>,
    private val name: MutableState<String>,
    private val email: MutableState<String>,
    private val phone: MutableState<String>,
    private val whatsapp: MutableState<String>,
    private val courseName: MutableState<String>,
    private val yearLevel: MutableState<String>,
    private val monthlyFee: MutableState<String>,
    private val feeCurrency: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onCreated: (Long) -> Unit,
) {
    @Composable
    fun Content() {
        Column(
            Modifier.padding(18.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("➕ Add Student Manually", color = BrandGreen, fontWeight = FontWeight.Bold, fontSize = 16.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Program type is compared with the exact strings "alim" and "hifz". Any other
                // stored value leaves both chips unselected, and tapping a chip overwrites the
                // value.
                FilterChip(selected = programTypeValue(programType) == "alim", onClick = { setProgramTypeValue(programType, "alim") }, label = { Text("Main Alim") })
                FilterChip(selected = programTypeValue(programType) == "hifz", onClick = { setProgramTypeValue(programType, "hifz") }, label = { Text("Hifz") })
            }
            // Name is the only field checked before saving. The others go to the save exactly as
            // typed, whether or not they are empty.
            OutlinedTextField(nameValue(name), { setNameValue(name, it) }, label = { Text("Name *") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(emailValue(email), { setEmailValue(email, it) }, label = { Text("Email (for login)") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(phoneValue(phone), { setPhoneValue(phone, it) }, label = { Text("Phone") }, singleLine = true, modifier = Modifier.weight(1f))
                OutlinedTextField(whatsappValue(whatsapp), { setWhatsappValue(whatsapp, it) }, label = { Text("WhatsApp") }, singleLine = true, modifier = Modifier.weight(1f))
            }
            OutlinedTextField(courseNameValue(courseName), { setCourseNameValue(courseName, it) }, label = { Text("Course (e.g. Aalimiyyah)") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(yearLevelValue(yearLevel), { setYearLevelValue(yearLevel, it) }, label = { Text("Level (A1/B2…)") }, singleLine = true, modifier = Modifier.weight(1f))
                // Monthly fee is taken as free text. This class does no numeric parsing or
                // checking on it.
                OutlinedTextField(monthlyFeeValue(monthlyFee), { setMonthlyFeeValue(monthlyFee, it) }, label = { Text("Monthly fee") }, singleLine = true, modifier = Modifier.weight(1f))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Currency chips follow the same rule as the program chips: only an exact "INR" or
                // "USD" shows as selected.
                FilterChip(selected = feeCurrencyValue(feeCurrency) == "INR", onClick = { setFeeCurrencyValue(feeCurrency, "INR") }, label = { Text("₹ INR") })
                FilterChip(selected = feeCurrencyValue(feeCurrency) == "USD", onClick = { setFeeCurrencyValue(feeCurrency, "USD") }, label = { Text("$ USD") })
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Cancel only calls onDismiss. The entered values stay in the caller's state.
                OutlinedButton({ onDismiss() }, modifier = Modifier.weight(1f)) { Text("Cancel") }
                Button(onClick = {
                    if (nameValue(name).isBlank()) {
                        // A blank name, whether empty or whitespace such as "  ", stops here with
                        // a short toast, and no coroutine is launched.
                        Toast.makeText(context, "Name is required", Toast.LENGTH_SHORT).show()
                    } else {
                        // The save runs in a coroutine on the caller's scope, so the click handler
                        // returns at once. Nothing here disables the button while a save is
                        // running, so each tap launches its own call.
                        scope.launch {
                            // The MutableState objects are passed rather than their current
                            // strings, so the save reads whatever they hold when it runs.
                            addManualStudentSave(
                                context, onCreated, onDismiss,
                                name, programType, email, phone, whatsapp, courseName, yearLevel, monthlyFee, feeCurrency,
                            )
                        }
                    }
                }, colors = ButtonDefaults.buttonColors(BrandGreen), modifier = Modifier.weight(1f)) {
                    Text("Create")
                }
            }
        }
    }
}
