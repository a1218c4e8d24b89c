/*
 * Timing preferences, each with a label and a readable time-range description.
 */
package com.selrorix.app.data.model

enum class PreferredTiming(val label: String, val description: String) {
    MORNING("Morning", "6:00 AM - 12:00 PM"),
    EVENING("Evening", "4:00 PM - 9:00 PM"),
    FLEXIBLE("Flexible", "Any available time");

    companion object {
        /**
         * Only names match, ignoring case; unmatched text, such as a description string, yields
         * FLEXIBLE.
         */
        fun fromString(value: String): PreferredTiming =
            entries.find { it.name.equals(value, ignoreCase = true) } ?: FLEXIBLE
    }
}
