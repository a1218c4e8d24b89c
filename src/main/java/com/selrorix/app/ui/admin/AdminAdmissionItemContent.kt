/*
 * Renders one admission as an admin card and runs its status changes and student registration
 * against the backend. The card shows the admission number, status, name, course, contact and fee.
 * It then offers four actions: three buttons each send a fixed status string through
 * ApiClient.updateAdminAdmissionStatus, and a fourth checks the student list for duplicates before
 * calling ApiClient.registerAdminAdmissionAsStudent. Every action reads the token from
 * AuthManager, sets the shared isUpdating flag before launching on the caller's scope, and clears
 * it in a finally block. A successful call clears selectedAdmission and calls loadAdmissions with
 * the current filter and search query.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All mutable inputs are MutableState holders owned by the caller, so writes here to isUpdating
 * and selectedAdmission are seen by the parent. isLoading, admissions, selectedFilter and
 * searchQuery are not changed here; they are only handed on to loadAdmissions after a successful
 * action. context serves both for toasts and for AuthManager.getInstance.
 */
@Composable
internal fun AdminAdmissionItemContent(
    admission: AdminAdmission,
    scope: CoroutineScope,
    isUpdating: MutableState<Boolean>,
    context: Context,
    selectedAdmission: MutableState<AdminAdmission?>,
    isLoading: MutableState<Boolean>,
    selectedFilter: MutableState<String>,
    searchQuery: MutableState<String>,
    admissions: MutableState<List<AdminAdmission>>,
    onRegisterStudentSuccess: (String) -> Unit,
) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Top Row - Admission Number & Status badge
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // SpaceBetween puts the admission number at the left edge and the status badge
                    // at the right edge of the full-width row.
                    Text(
                        text = admission.admissionNumber,
                        color = Color(0xFF0F3D2E),
                        fontWeight = FontWeight.Bold
                    )

                    // The status value goes to StatusBadge unchanged, so the badge shows whatever
                    // the loaded admission carries, including values set by the buttons below once
                    // the list is reloaded.
                    StatusBadge(admission.status)
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Basic stats
                Text(
                    text = admission.name,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = amiriFamily
                )
                // Course and contact lines are grey and smaller than the bold name above them, so
                // the name reads as the card's heading.
                Text(
                    text = "Course: ${admission.courseName}",
                    color = Color.Gray,
                    fontSize = 13.sp
                )
                // Email and mobile share one line joined by a bullet; an empty field still leaves
                // the bullet, e.g. "Contact:  • 9876543210".
                Text(
                    text = "Contact: ${admission.email} • ${admission.mobile}",
                    color = Color.Gray,
                    fontSize = 12.sp
                )
                // toInt drops any fraction and uppercase only changes the display, e.g. an amount
                // of 1499.75 with status "pending" shows as "Fee: ₹1499 (PENDING)".
                Text(
                    text = "Fee: ₹${admission.paymentAmount.toInt()} (${admission.paymentStatus.uppercase()})",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )

                // The divider separates the read-only details above from the action controls
                // below.
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider()
                Spacer(modifier = Modifier.height(14.dp))

                Text("Change Admission Status:", fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.height(8.dp))

                // Each of the three buttons has weight 1f, so they split the row width equally
                // after the two 8dp gaps.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // APPROVE BUTTON
                    Button(
                        onClick = {
                            isUpdating.value = true
                            scope.launch {
                                // The finally block lowers isUpdating on every path: success, a
                                // non-2xx reply, or a thrown exception.
                                try {
                                    // A missing token becomes an empty string, so the request is
                                    // still sent and the server's response decides the outcome.
                                    val token =
                                        AuthManager.getInstance(context).getToken() ?: ""
                                    // The status string is sent exactly as written; its spelling
                                    // and case are what the server receives for this admission id.
                                    val response = ApiClient.updateAdminAdmissionStatus(
                                        token, admission.id, "Admission Approved"
                                    )
                                    // isSuccessful covers any 2xx reply; the response body is not
                                    // read here.
                                    if (response.isSuccessful) {
                                        Toast.makeText(
                                            context,
                                            "Admission approved.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // The selection is cleared before the list reload starts,
                                        // so the list is shown again while fresh data is fetched.
                                        selectedAdmission.value = null
                                        loadAdmissions(
                                            scope,
                                            context,
                                            isLoading,
                                            admissions,
                                            selectedFilter,
                                            searchQuery
                                        )
                                    } else {
                                        // On a non-2xx reply, the selection and the list stay as
                                        // they were, so the admin can retry on the same card.
                                        Toast.makeText(
                                            context,
                                            "Failed to approve. Try again.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } catch (e: Exception) {
                                    // Any exception in the block ends here with the same message,
                                    // including one from the token lookup.
                                    Toast.makeText(context, "Network error.", Toast.LENGTH_SHORT)
                                        .show()
                                } finally {
                                    isUpdating.value = false
                                }
                            }
                        },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF15803D))
                    ) {
                        Text("Approve", fontFamily = amiriFamily)
                    }

                    // FOR PAYMENT BUTTON
                    Button(
                        onClick = {
                            isUpdating.value = true
                            scope.launch {
                                try {
                                    val token =
                                        AuthManager.getInstance(context).getToken() ?: ""
                                    // The button is labelled "Payment", but the status string sent
                                    // is "Waiting for Payment".
                                    val response = ApiClient.updateAdminAdmissionStatus(
                                        token, admission.id, "Waiting for Payment"
                                    )
                                    if (response.isSuccessful) {
                                        Toast.makeText(
                                            context,
                                            "Status updated to Waiting for Payment.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // This follows the same success path as Approve: clear the
                                        // selection, then reload with the current filter and
                                        // query.
                                        selectedAdmission.value = null
                                        loadAdmissions(
                                            scope,
                                            context,
                                            isLoading,
                                            admissions,
                                            selectedFilter,
                                            searchQuery
                                        )
                                    } else {
                                        // The failure text here is generic ("update") because this
                                        // action neither approves nor rejects.
                                        Toast.makeText(
                                            context,
                                            "Failed to update. Try again.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } catch (e: Exception) {
                                    Toast.makeText(context, "Network error.", Toast.LENGTH_SHORT)
                                        .show()
                                } finally {
                                    isUpdating.value = false
                                }
                            }
                        },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD97706))
                    ) {
                        Text("Payment", fontFamily = amiriFamily, fontSize = 10.sp)
                    }

                    // REJECT BUTTON
                    Button(
                        onClick = {
                            isUpdating.value = true
                            scope.launch {
                                try {
                                    val token =
                                        AuthManager.getInstance(context).getToken() ?: ""
                                    // "Rejected" is sent through the same endpoint as the other
                                    // two statuses; only the string and the toast texts differ.
                                    val response = ApiClient.updateAdminAdmissionStatus(
                                        token, admission.id, "Rejected"
                                    )
                                    if (response.isSuccessful) {
                                        Toast.makeText(
                                            context,
                                            "Admission rejected.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // After a rejection the card is closed and the list
                                        // reloaded, the same as for the other status buttons.
                                        selectedAdmission.value = null
                                        loadAdmissions(
                                            scope,
                                            context,
                                            isLoading,
                                            admissions,
                                            selectedFilter,
                                            searchQuery
                                        )
                                    } else {
                                        Toast.makeText(
                                            context,
                                            "Failed to reject. Try again.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } catch (e: Exception) {
                                    Toast.makeText(context, "Network error.", Toast.LENGTH_SHORT)
                                        .show()
                                } finally {
                                    isUpdating.value = false
                                }
                            }
                        },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFDC2626))
                    ) {
                        Text("Reject", fontFamily = amiriFamily)
                    }
                }

                // The registration action sits below the status row and spans the full width,
                // because it does more than change a status.
                Spacer(modifier = Modifier.height(10.dp))

                // REGISTER AS STUDENT
                OutlinedButton(
                    onClick = {
                        isUpdating.value = true
                        scope.launch {
                            // The registration flow has two branches. If the student list loads,
                            // the code runs a duplicate check before registering. If the list
                            // request fails, it registers without any check.
                            try {
                                val token =
                                    AuthManager.getInstance(context).getToken() ?: ""

                                // Fetching students first to check for duplicates
                                val studentResponse = ApiClient.getAdminStudents(token, null)
                                // The duplicate check runs only when the student list request
                                // returns 2xx; otherwise control goes to the fallback branch
                                // below.
                                if (studentResponse.isSuccessful) {
                                    // Only students with isApproved count. A null body or null
                                    // data gives an empty list, so nothing is a duplicate and
                                    // registration goes ahead.
                                    val existingStudents =
                                        studentResponse.body()?.data?.filter { it.isApproved }
                                            ?: emptyList()
                                    // A record counts as a duplicate if the emails match ignoring
                                    // case, or the mobiles match exactly, or both name and
                                    // fatherName match ignoring case. For example, "Ali"/"Omar"
                                    // against "ALI"/"omar" is a duplicate, while "Ali"/"Omar"
                                    // against "Ali"/"Umar" is not unless the email or mobile
                                    // matches.
                                    val isDuplicate = existingStudents.any { student ->
                                        student.email.equals(
                                            admission.email,
                                            ignoreCase = true
                                        ) ||
                                                student.mobile == admission.mobile ||
                                                (student.name.equals(
                                                    admission.name,
                                                    ignoreCase = true
                                                )
                                                        &&
                                                        student.fatherName.equals(
                                                            admission.fatherName,
                                                            ignoreCase = true
                                                        ))
                                    }

                                    // A duplicate stops the flow before any registration request
                                    // is sent. The selection and the list are left unchanged.
                                    if (isDuplicate) {
                                        Toast.makeText(
                                            context,
                                            "WARNING: Duplicate record found! Cannot register student.",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        // onRegisterStudentSuccess is called only on this
                                        // duplicate path, with a message string. Neither
                                        // successful registration path calls it.
                                        onRegisterStudentSuccess("Duplicate record found in Student Portal!")
                                    } else {
                                        // The request copies the identity and course fields from
                                        // the admission, while address is always the fixed text
                                        // "Registered via Admin Admissions".
                                        val regRequest = AdmissionRegisterRequest(
                                            admissionNumber = admission.admissionNumber,
                                            name = admission.name,
                                            email = admission.email,
                                            mobile = admission.mobile,
                                            fatherName = admission.fatherName,
                                            courseName = admission.courseName,
                                            address = "Registered via Admin Admissions"
                                        )
                                        // Registration uses the same token as the list request and
                                        // sends the whole request object in one call.
                                        val response = ApiClient.registerAdminAdmissionAsStudent(
                                            token, regRequest
                                        )
                                        if (response.isSuccessful) {
                                            Toast.makeText(
                                                context,
                                                "Admission approved & Student Profile Created!",
                                                Toast.LENGTH_LONG
                                            ).show()
                                            // On a successful registration, the code clears the
                                            // selection and reloads the list, as the status
                                            // buttons do.
                                            selectedAdmission.value = null
                                            loadAdmissions(
                                                scope,
                                                context,
                                                isLoading,
                                                admissions,
                                                selectedFilter,
                                                searchQuery
                                            )
                                        } else {
                                            // errorBody().string() reads the server's error text
                                            // so it can be shown in the toast. If there is no
                                            // error body, the generic "Registration failed" text
                                            // is used instead.
                                            val errBody =
                                                response.errorBody()?.string() ?: "Registration failed"
                                            Toast.makeText(
                                                context,
                                                "Error: $errBody",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                } else {
                                    // fallback registration if duplicate check endpoint fails
                                    val regRequest = AdmissionRegisterRequest(
                                        admissionNumber = admission.admissionNumber,
                                        name = admission.name,
                                        email = admission.email,
                                        mobile = admission.mobile,
                                        fatherName = admission.fatherName,
                                        courseName = admission.courseName,
                                        address = "Registered via Admin Admissions"
                                    )
                                    // This fallback sends the same request as the main path
                                    // without any duplicate check, so a student-list failure still
                                    // lets registration proceed.
                                    val response = ApiClient.registerAdminAdmissionAsStudent(
                                        token, regRequest
                                    )
                                    if (response.isSuccessful) {
                                        Toast.makeText(
                                            context,
                                            "Admission approved & Student Profile Created!",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        // The success handling matches the main registration path
                                        // exactly, so the admin sees the same outcome whichever
                                        // branch ran.
                                        selectedAdmission.value = null
                                        loadAdmissions(
                                            scope,
                                            context,
                                            isLoading,
                                            admissions,
                                            selectedFilter,
                                            searchQuery
                                        )
                                    } else {
                                        // Unlike the main path, this failure message does not read
                                        // or show the server's error body.
                                        Toast.makeText(
                                            context,
                                            "Failed to register student.",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } catch (e: Exception) {
                                // Exceptions from any step end here, from the list request, the
                                // duplicate check or the registration call, and no partial state
                                // is rolled back.
                                Toast.makeText(context, "Network error.", Toast.LENGTH_SHORT)
                                    .show()
                            } finally {
                                // Clearing the flag re-enables this button, which is the only
                                // control on the card whose enabled state reads isUpdating.
                                isUpdating.value = false
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isUpdating.value
                ) {
                    // The label stays the same while a request is running; the only sign of
                    // progress is that the button is disabled.
                    Text(
                        "Approve & Register as Student",
                        fontFamily = amiriFamily,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
    }
