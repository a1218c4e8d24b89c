/*
 * Immutable value pairing a Long id with name and admissionNumber strings.
 */
package com.selrorix.app.ui.admin

data class AdminStudentOption(
    val id: Long,
    val name: String,
    val admissionNumber: String
)
