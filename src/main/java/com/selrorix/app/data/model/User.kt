/*
 * Account record whose role text and lock time are turned into an enum and a lock state on every
 * read, never cached.
 */
package com.selrorix.app.data.model

/**
 * A signed-in account, from the auth server or the Firestore "users" collection. Every parameter
 * has a default so Firestore can build it with no arguments; role is stored as text ("admin",
 * "student", "customer").
 */
data class User(
    val uid: String = "",
    val name: String = "",
    val email: String = "",
    val role: String = "customer",
    val mobile: String = "",
    val isActive: Boolean = true,
    val mpin: String? = null,
    /** Epoch millis until which sign-in is refused; 0 when the account is not locked. */
    val lockedUntil: Long = 0L
) {
    val userRole: UserRole get() = UserRole.fromString(role)
    /**
     * This and lockMinutesRemaining read the clock on each call; with 61,000 ms left the minutes
     * come to (61,000 + 59,999) / 60,000 = 2.
     */
    val isLocked: Boolean get() = lockedUntil > System.currentTimeMillis()
    /** Whole minutes left on the lock, rounded up; 0 when not locked. */
    fun lockMinutesRemaining(): Long =
        if (isLocked) (lockedUntil - System.currentTimeMillis() + 59_999) / 60_000 else 0
}
