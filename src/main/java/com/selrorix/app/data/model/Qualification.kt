/*
 * Education level choices with descriptive labels; a stored value may be either the constant name
 * or that label.
 */
package com.selrorix.app.data.model

enum class Qualification(val label: String) {
    PRIMARY("Primary School"),
    SECONDARY("Secondary School (10th)"),
    HIGHER_SECONDARY("Higher Secondary (12th)"),
    GRADUATION("Graduation (Bachelor's)"),
    POST_GRADUATION("Post-Graduation (Master's)"),
    PHD("PhD / Doctorate"),
    ISLAMIC_STUDIES("Islamic Studies (Alim/Alima)"),
    HAFIZ("Hafiz-e-Quran"),
    OTHER("Other");

    companion object {
        /**
         * Checks the name first, then the label, ignoring case: "hafiz" and "Hafiz-e-Quran" both
         * give HAFIZ, while "Bachelor's" matches neither and gives OTHER.
         */
        fun fromString(value: String): Qualification =
            entries.find { it.name.equals(value, ignoreCase = true) }
                ?: entries.find { it.label.equals(value, ignoreCase = true) }
                ?: OTHER
    }
}
