/*
 * Declares the authentication contract: email login with an optional role, reading and storing an
 * MPIN that the caller passes in already hashed, profile lookup by uid or email, and tracking
 * login attempts with timed account locks. isLoggedIn is the only non-suspending member.
 */
package com.selrorix.app.data.repository

import com.selrorix.app.data.model.User

interface AuthRepository {
    suspend fun loginWithEmail(email: String, password: String, role: String? = null): Result<User>
    suspend fun getMpin(uid: String): Result<String?>
    suspend fun saveMpin(uid: String, hashedMpin: String): Result<Unit>
    suspend fun logout()
    suspend fun seedAdminIfNeeded(): Result<Unit>
    suspend fun getCurrentUser(): User?
    fun isLoggedIn(): Boolean
    suspend fun getUserProfile(uid: String): Result<User?>
    suspend fun getUserProfileByEmail(email: String): Result<User?>
    suspend fun updateLastLogin(uid: String): Result<Unit>
    suspend fun updateLoginAttempts(uid: String, attempts: Int): Result<Unit>
    suspend fun lockAccount(uid: String, minutes: Int): Result<Unit>
    suspend fun resetLoginAttempts(uid: String): Result<Unit>
}
