/*
 * Bundles the values a student dashboard displays into one immutable record.
 */
package com.selrorix.app.ui.student

import kotlin.Pair

/**
 * Every field has a default, so a no-argument call builds a populated dashboard with no notices.
 */
data class StudentDashboardData(
    val profile: StudentProfileData = StudentProfileData(),
    val attendancePct: Int = 92,
    val attendanceLabel: String = "Good attendance — keep it up!",
    val feeStatus: String = "Pending",
    val feeMonth: String = "October 2026",
    val feeAmount: Float = 1500f,
    val feeSymbol: String = "₹",
    val feePendingCount: Int = 1,
    val notices: List<Pair<String, String>> = emptyList()
)
