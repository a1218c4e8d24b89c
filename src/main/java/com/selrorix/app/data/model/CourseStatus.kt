/*
 * Course states, each with a display label and a colour value held as a Long.
 */
package com.selrorix.app.data.model

enum class CourseStatus(val label: String, val colorHex: Long) {
    ACTIVE("Active", 0xFF0D7C3D),
    INACTIVE("Inactive", 0xFFE53935),
    DRAFT("Draft", 0xFFC9A84C);

    companion object {
        /**
         * Compares names ignoring case, so labels like "Active" also match; unknown or empty text
         * becomes DRAFT.
         */
        fun fromString(value: String): CourseStatus =
            entries.find { it.name.equals(value, ignoreCase = true) } ?: DRAFT
    }
}
