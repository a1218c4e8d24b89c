/*
 * Gathers the current values of the edit form's state holders into one JSON body, sends it to the
 * admin update API for the student's id, then shows a toast and calls onSaved.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/** Sends the edited student fields; an unparsable fee keeps the current one. */
suspend fun saveStudentEdits(
    stu: AdminStudentDetail,
    context: Context,
    onSaved: () -> Unit,
    name: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    whatsapp: MutableState<String>,
    programType: MutableState<String>,
    yearLevel: MutableState<String>,
    monthlyFee: MutableState<String>,
    fatherName: MutableState<String>,
    address: MutableState<String>,
) {
    val body = JSONObject()
    body.put("name", name.value)
    body.put("email", email.value)
    body.put("phone", phone.value)
    body.put("whatsapp", whatsapp.value)
    body.put("program_type", programType.value)
    body.put("year_level", yearLevel.value)
    body.put("monthly_fee", monthlyFee.value.toDoubleOrNull() ?: stu.monthlyFee)
    body.put("father_name", fatherName.value)
    body.put("address", address.value)
    // If this call throws, the toast and onSaved are skipped.
    updateAdminStudentApi(stu.id, body)
    Toast.makeText(context, "Student updated", Toast.LENGTH_SHORT).show()
    onSaved()
}
