package com.selrorix.app.ui.admin

/**
 * Live dashboard counters for the admin panel.
 */
data class AdminLiveMetrics(
    val totalStudents: Int = 27,
    val activeStudents: Int = 27,
    val totalCourses: Int = 11,
    val activeCourses: Int = 11,
    val totalProducts: Int = 1,
    val totalOrders: Int = 2,
    val totalRevenue: Double = 29825.0,
    val pendingAdmissions: Int = 7,
    val currency: String = "INR"
)
