/*
 * Holds one admin-facing report record as an Int id plus string fields; unlike AdminDemoAlertItem,
 * no field has a default, so callers must supply every value.
 */
package com.selrorix.app.ui.admin

data class AdminFeedbackItem(
    val id: Int,
    val reportType: String,
    val userRole: String,
    val userName: String,
    val userContact: String,
    val category: String,
    val title: String,
    val description: String,
    val screenshotUrl: String,
    val platform: String,
    val status: String,
    val adminNotes: String,
    val createdAt: String
)
