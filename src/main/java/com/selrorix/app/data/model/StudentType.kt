/*
 * Two student kinds with labels. fromString checks every name before any label, so "minor" gives
 * MINOR by name, and "kid" matches neither and gives ADULT.
 */
package com.selrorix.app.data.model

enum class StudentType(val label: String) {
    ADULT("Adult"),
    MINOR("Minor");

    companion object {
        /** Accepts name or label, ignoring case; anything else becomes ADULT. */
        fun fromString(value: String): StudentType =
            entries.find { it.name.equals(value, ignoreCase = true) }
                ?: entries.find { it.label.equals(value, ignoreCase = true) }
                ?: ADULT
    }
}
