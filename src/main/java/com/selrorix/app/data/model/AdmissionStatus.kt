/*
 * Admission states, each with a display label and a color held as a Long, plus parsing of stored
 * text back into a state.
 */
package com.selrorix.app.data.model

enum class AdmissionStatus(val label: String, val colorHex: Long) {
    DRAFT("Draft", 0xFF9CA3AF),
    SUBMITTED("Submitted", 0xFF3B82F6),
    UNDER_REVIEW("Under Review", 0xFFF59E0B),
    APPROVED("Approved", 0xFF10B981),
    REJECTED("Rejected", 0xFFEF4444),
    WAITLISTED("Waitlisted", 0xFF8B5CF6);

    companion object {
        /**
         * Matches the name ignoring case, then with spaces turned into underscores, so "Under
         * Review" gives UNDER_REVIEW; unknown text gives DRAFT.
         */
        fun fromString(value: String): AdmissionStatus {
            return values().find { it.name.equals(value, ignoreCase = true) }
                ?: values().find { it.name.equals(value.replace(" ", "_"), ignoreCase = true) }
                ?: DRAFT
        }
    }
}
