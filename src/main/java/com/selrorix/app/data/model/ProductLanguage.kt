/*
 * Product language options with display labels.
 */
package com.selrorix.app.data.model

enum class ProductLanguage(val label: String) {
    ENGLISH("English"),
    URDU("Urdu"),
    BOTH("Both");

    companion object {
        /**
         * Matches names ignoring case; unmatched input defaults to ENGLISH.
         */
        fun fromString(value: String): ProductLanguage =
            entries.find { it.name.equals(value, ignoreCase = true) } ?: ENGLISH
    }
}
