/*
 * Course delivery methods, each with a display label and emoji.
 */
package com.selrorix.app.data.model

enum class CourseMethod(val label: String, val emoji: String) {
    LIVE("Live", "🔴"),
    RECORDED("Recorded", "📹"),
    BOTH("Live & Recorded", "🔴📹");

    companion object {
        /**
         * Matches constant names only, ignoring case, so the label "Live & Recorded" or empty text
         * falls back to LIVE rather than BOTH.
         */
        fun fromString(value: String): CourseMethod =
            entries.find { it.name.equals(value, ignoreCase = true) } ?: LIVE
    }
}
