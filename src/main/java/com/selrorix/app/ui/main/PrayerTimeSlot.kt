/*
 * Holds one prayer time as 24-hour and 12-hour text, plus its minutes since midnight.
 */
package com.selrorix.app.ui.main

data class PrayerTimeSlot(
    val key: String,
    val name: String,
    val arabicName: String,
    val time24: String,
    val time12: String,
    val minutesFromMidnight: Int,
    val isSunrise: Boolean = false,
)
