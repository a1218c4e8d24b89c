/*
 * Fikar choices with display labels, parsed back from either the stored constant name or the shown
 * label.
 */
package com.selrorix.app.data.model

enum class Fikar(val label: String) {
    DEOBANDI("Deobandi"),
    BARELVI("Barelvi"),
    SALAFI("Salafi / Ahle Hadith"),
    TABLIGHI("Tablighi Jamaat"),
    OTHER("Other"),
    PREFER_NOT_TO_SAY("Prefer not to say");

    companion object {
        /**
         * Tries the name first, then the label, both ignoring case; for example "salafi / ahle
         * hadith" gives SALAFI, and anything else gives PREFER_NOT_TO_SAY.
         */
        fun fromString(value: String): Fikar =
            entries.find { it.name.equals(value, ignoreCase = true) }
                ?: entries.find { it.label.equals(value, ignoreCase = true) }
                ?: PREFER_NOT_TO_SAY
    }
}
