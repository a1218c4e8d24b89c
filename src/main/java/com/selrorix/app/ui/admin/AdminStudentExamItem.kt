/*
 * Immutable record of one exam entry, with its marks, grade and remarks.
 */
package com.selrorix.app.ui.admin

/**
 * Only obtainedMarks is nullable, so a record can lack a score while totalMarks is always set.
 */
data class AdminStudentExamItem(
    val id: Long,
    val title: String,
    val subject: String,
    val examDate: String,
    val totalMarks: Double,
    val obtainedMarks: Double?,
    val grade: String,
    val remarks: String
)
