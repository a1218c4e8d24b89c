/*
 * Gender choices with display labels; parsing accepts either the name or the label, in any case.
 */
package com.selrorix.app.data.model

enum class Gender(val label: String) {
    MALE("Male"),
    FEMALE("Female"),
    OTHER("Other");

    companion object {
        /**
         * Unmatched input, including empty text, defaults to MALE.
         */
        fun fromString(value: String): Gender =
            entries.find { it.name.equals(value, ignoreCase = true) }
                ?: entries.find { it.label.equals(value, ignoreCase = true) }
                ?: MALE
    }
}
