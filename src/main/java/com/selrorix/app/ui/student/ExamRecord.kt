/*
 * Holds one exam result as read-only values; data class equality compares all ten properties,
 * including both Double mark fields.
 */
package com.selrorix.app.ui.student

data class ExamRecord(
    val id:            Long,
    val title:         String,
    val subject:       String,
    val examDate:      String,
    val totalMarks:    Double,
    val obtainedMarks: Double,
    val percentage:    Double,
    val grade:         String,
    val remarks:       String,
    val addedBy:       String
)
