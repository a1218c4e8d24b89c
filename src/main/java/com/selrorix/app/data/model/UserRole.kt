/*
 * Three account roles. fromString turns " Admin " into ADMIN after trimming, and "teacher" into
 * CUSTOMER.
 */
package com.selrorix.app.data.model

enum class UserRole {
    ADMIN,
    STUDENT,
    CUSTOMER;

    companion object {
        /** Matches the name ignoring case and surrounding blanks; anything else is CUSTOMER. */
        fun fromString(value: String): UserRole =
            entries.find { it.name.equals(value.trim(), ignoreCase = true) } ?: CUSTOMER
    }
}
