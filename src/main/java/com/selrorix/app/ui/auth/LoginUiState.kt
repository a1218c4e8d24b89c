/*
 * Holds the login screen's state as one immutable value: entered credentials, chosen role, lockout
 * counters, current user and navigation flags.
 */
package com.selrorix.app.ui.auth

import com.selrorix.app.data.model.User
import com.selrorix.app.data.model.UserRole

/**
 * As a data class, updates come from copy(); defaults describe a fresh screen with isCheckingAuth
 * true, five remaining attempts and the CUSTOMER role.
 */
data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isPasswordVisible: Boolean = false,
    val selectedRole: UserRole = UserRole.CUSTOMER,
    val loginSuccess: Boolean = false,
    val navigateToDashboard: Boolean = false,
    val navigateToMpinSetup: Boolean = false,
    val navigateToBiometricSetup: Boolean = false,
    val isFirstLogin: Boolean = false,
    val remainingAttempts: Int = 5,
    val isLocked: Boolean = false,
    val lockMinutesRemaining: Int = 0,
    val currentUser: User? = null,
    val isBiometricEnabled: Boolean = false,
    val isMpinEnabled: Boolean = false,
    val isCheckingAuth: Boolean = true
)
