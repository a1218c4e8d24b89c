/*
 * Course record with title, category, duration, status and two separate Double fee amounts.
 */
package com.selrorix.app.ui.admin

data class AdminCourse(
    val id: Long,
    val title: String,
    val category: String,
    val duration: String,
    val feeInr: Double,
    val feeUsd: Double,
    val status: String
)
