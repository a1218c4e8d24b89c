/*
 * Signs a user in by email and password, passing the expected role name in lowercase. It then
 * checks the role, the active flag and the lock, in that order, and calls logout on the first
 * check that fails. Only after all three pass does it reset login attempts and record the last
 * login, then return the user.
 */
package com.selrorix.app.domain.usecase

import com.selrorix.app.data.model.User
import com.selrorix.app.data.model.UserRole
import com.selrorix.app.data.repository.AuthRepository
import javax.inject.Inject

/**
 * Validates credentials and enforces:
 * - Role match
 * - Account active
 * - Account lock
 */
class LoginUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    suspend operator fun invoke(email: String, password: String, expectedRole: UserRole): Result<User> {
        // 1. Authenticate
        val authResult = repository.loginWithEmail(email, password, expectedRole.name.lowercase())
        // A failure that carries no exception still returns a failure, with a generic message.
        if (!authResult.isSuccess) return Result.failure(authResult.exceptionOrNull() ?: Exception("Login failed"))

        val user = authResult.getOrThrow()

        // 2. Verify role
        if (user.userRole != expectedRole) {
            // The sign-in already succeeded at this point, so each rejection below logs out before
            // returning its failure.
            repository.logout()
            return Result.failure(Exception("Access denied. You don't have permission to login as ${expectedRole.name}."))
        }

        // 3. Check account active + locked
        if (!user.isActive) {
            repository.logout()
            return Result.failure(Exception("Account is inactive."))
        }

        if (user.isLocked) {
            repository.logout()
            val minutes = user.lockMinutesRemaining()
            return Result.failure(Exception("Account is locked. Try again in $minutes minutes."))
        }

        // 4. Reset attempts on success
        repository.resetLoginAttempts(user.uid)

        // 5. Update last login
        repository.updateLastLogin(user.uid)

        return Result.success(user)
    }
}
