/*
 * Holds the student's profile and fee-based access state. Every field has a default, so a
 * no-argument instance is a limited, unpaid sample profile.
 */
package com.selrorix.app.ui.student

/**
 * Nothing links accessState, isLimited, isLocked and canAccessLearning, so callers must set them
 * consistently.
 */
data class StudentProfileData(
    val name: String = "Test Student",
    val admissionNumber: String = "DH-STUDENT-TEST",
    val courseName: String = "Alim / Alima 3-Year Online Course",
    val programType: String = "Alim",
    val initials: String = "TS",
    val avatarColor: String = "#15803d",
    val accessState: String = "limited",
    val accessLabel: String = "Limited Access",
    val accessMessage: String = "Your current month fee is still unpaid. Portal access is limited until payment is completed.",
    val feeCycle: String = "Due every 5th of month",
    val canAccessLearning: Boolean = false,
    val isLocked: Boolean = false,
    val isLimited: Boolean = true,
    val isFree: Boolean = false
)
