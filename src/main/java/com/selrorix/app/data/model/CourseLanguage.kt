/*
 * Course teaching languages with display labels; text is matched to a name ignoring case, and
 * unknown text gives ENGLISH.
 */
package com.selrorix.app.data.model

enum class CourseLanguage(val label: String) {
    ENGLISH("English"),
    URDU("Urdu"),
    BOTH("English & Urdu");

    companion object {
        fun fromString(value: String): CourseLanguage =
            values().find { it.name.equals(value, ignoreCase = true) } ?: ENGLISH
    }
}
