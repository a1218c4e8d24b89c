package com.selrorix.app.ui.admin

/** Demo class booking request */
data class AdminDemoAlertItem(
        val id: Long = 0,
        val name: String = "",
        val phone: String = "",
        val email: String = "",
        val preferredCourse: String = "",
        val status: String = "",
        val createdAt: String = ""
)
