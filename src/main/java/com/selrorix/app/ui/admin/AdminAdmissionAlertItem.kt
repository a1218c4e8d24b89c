/*
 * Admission alert record whose every field has a default, so it can be built with no arguments.
 */
package com.selrorix.app.ui.admin

data class AdminAdmissionAlertItem(
    val id: Long = 0,
    val admissionNumber: String = "",
    val name: String = "",
    val courseName: String = "",
    val email: String = "",
    val mobile: String = "",
    val country: String = "",
    val city: String = "",
    val status: String = "",
    val createdAt: String = ""
)
