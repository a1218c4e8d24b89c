package com.selrorix.app.ui.main

/**
 * Every field has a default, so SmartInfo() is a valid empty state. The derived labels below then
 * return "" rather than partial text, and isIndia is false.
 */
data class SmartInfo(
    /** Formatted Hijri date, e.g. "1 Dhul Hijjah 1447" */
    val hijriDate: String = "",
    /** Gregorian date, e.g. "Jan 02, 2026" */
    val gregorianDate: String = "",
    /** Country display name (English), e.g. "India" */
    val countryName: String = "",
    /** ISO country code, e.g. "IN" */
    val countryCode: String = "",
    /** City/region name if available, e.g. "Hyderabad" */
    val cityName: String = "",
    /** Country flag emoji */
    val flag: String = "",
    /** Whether location data is ready */
    val locationReady: Boolean = false,
    /** All prayer time slots for the day */
    val prayers: List<PrayerTimeSlot> = emptyList(),
    /** Key of the currently active prayer */
    val currentPrayerKey: String = "",
    /** Key of the next prayer */
    val nextPrayerKey: String = "",
    /** Display name of the next prayer */
    val nextPrayerName: String = "",
    /** Arabic name of the next prayer */
    val nextPrayerArabic: String = "",
    /** 12-hour format time of the next prayer */
    val nextPrayerTime12: String = "",
    /** Countdown text to the next prayer */
    val nextPrayerCountdown: String = "",
    /** Calculation method name for prayer times */
    val calculationMethodName: String = "Karachi (Subcontinent)",
    /** True when the Hanafi asr school is applied */
    val isHanafiSchool: Boolean = true,
    /** True while prayer times are loading */
    val prayersLoading: Boolean = false
) {
    /** Whether the country code is India */
    val isIndia: Boolean get() = countryCode.equals("IN", ignoreCase = true)

    /** Formatted location header, e.g. "🇮🇳 Hyderabad, India" or "🇮🇳 India" */
    val locationLabel: String get() = when {
        // A city is shown only together with a country. A city with a blank country falls through
        // to "". A blank flag still leaves a leading space, e.g. " Hyderabad, India".
        cityName.isNotBlank() && countryName.isNotBlank() -> "$flag $cityName, $countryName"
        // Reached when the city is blank or the country alone is set, e.g. "🇮🇳 India".
        countryName.isNotBlank() -> "$flag $countryName"
        else -> ""
    }

    /** Formatted next prayer summary for the header */
    val nextPrayerSummary: String
        get() = if (nextPrayerName.isNotBlank() && nextPrayerTime12.isNotBlank())
            "$nextPrayerName $nextPrayerTime12 ($nextPrayerCountdown)" else ""
}
