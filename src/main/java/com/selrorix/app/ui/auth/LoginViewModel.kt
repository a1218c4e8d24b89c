/*
 * Holds the login screen's state as Compose-observable state and drives password login, biometric
 * or MPIN quick unlock, first-login setup and logout through the injected use cases and
 * repository. Each action replaces uiState with a modified copy. Coroutine work runs in
 * viewModelScope. Startup seeds the admin account and then checks for an existing session. A
 * successful login, unlock or setup raises a navigation flag in the state, and that flag stays
 * raised until resetNavigation clears it.
 */
package com.selrorix.app.ui.auth

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorix.app.data.model.User
import com.selrorix.app.data.model.UserRole
import com.selrorix.app.data.repository.AuthRepository
import com.selrorix.app.domain.usecase.BiometricAuthUseCase
import com.selrorix.app.domain.usecase.LoginUseCase
import com.selrorix.app.domain.usecase.MpinAuthUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies all four dependencies; every suspending call runs in viewModelScope, so pending
 * work is cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val biometricAuthUseCase: BiometricAuthUseCase,
    private val mpinAuthUseCase: MpinAuthUseCase,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Reassigning this delegate, rather than mutating fields, is what notifies Compose; the
     * private setter keeps every change inside this class.
     */
    var uiState by mutableStateOf(LoginUiState())
        private set

    init {
        // Auto-seed admin on first run (no-op if admin already exists)
        viewModelScope.launch {
            // Seeding errors are swallowed so that checkAuthState still runs, and running both in
            // one coroutine makes the auth check wait for seeding to finish.
            try {
                authRepository.seedAdminIfNeeded()
            } catch (e: Exception) {
            }
            // Then check existing auth state
            checkAuthState()
        }
    }

    /**
     * Performs the same seeding as init but in its own coroutine, without the follow-up auth
     * check.
     */
    private fun seedAdmin() {
        viewModelScope.launch {
            try {
                authRepository.seedAdminIfNeeded()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * isCheckingAuth is raised before any suspending call, and every branch, including the catch,
     * lowers it again so the UI cannot stay in the checking state.
     */
    fun checkAuthState() {
        viewModelScope.launch {
            uiState = uiState.copy(isCheckingAuth = true)
            try {
                // For a live session the user and both quick-unlock flags are loaded, so the
                // screen can offer biometric or MPIN unlock instead of the form.
                if (authRepository.isLoggedIn()) {
                    val user = authRepository.getCurrentUser()
                    val isBiometric = biometricAuthUseCase.isBiometricEnabled()
                    val isMpin = mpinAuthUseCase.isMpinEnabled()
                    uiState = uiState.copy(
                        currentUser = user,
                        isBiometricEnabled = isBiometric,
                        isMpinEnabled = isMpin,
                        isCheckingAuth = false
                    )
                } else {
                    uiState = uiState.copy(
                        currentUser = null,
                        isBiometricEnabled = false,
                        isMpinEnabled = false,
                        isCheckingAuth = false
                    )
                }
            } catch (e: Exception) {
                // Only the user and the checking flag are reset here; the biometric and MPIN flags
                // keep whatever values they already had.
                uiState = uiState.copy(currentUser = null, isCheckingAuth = false)
            }
        }
    }

    fun setRole(role: UserRole) {
        uiState = uiState.copy(selectedRole = role)
    }

    /**
     * Editing either field clears errorMessage, so a stale error disappears as soon as the user
     * types.
     */
    fun updateEmail(email: String) {
        uiState = uiState.copy(email = email, errorMessage = null)
    }

    fun updatePassword(password: String) {
        uiState = uiState.copy(password = password, errorMessage = null)
    }

    fun togglePasswordVisibility() {
        uiState = uiState.copy(isPasswordVisible = !uiState.isPasswordVisible)
    }

    /**
     * An explicit role wins over the stored selection and is written back to the state. Input is
     * validated synchronously, so a blank or whitespace-only field never reaches the use case or
     * sets isLoading.
     */
    fun login(role: UserRole? = null) {
        val selectedRole = role ?: uiState.selectedRole
        uiState = uiState.copy(selectedRole = selectedRole)
        Log.i("MobileAuth", "login() initiated: email='${uiState.email}', role='$selectedRole'")
        if (uiState.email.isBlank() || uiState.password.isBlank()) {
            Log.w("MobileAuth", "login() aborted: blank email or password")
            uiState = uiState.copy(errorMessage = "Please enter email and password")
            return
        }

        viewModelScope.launch {
            uiState = uiState.copy(isLoading = true, errorMessage = null)
            // Only the email is trimmed, and only for the call; the stored email keeps any spaces
            // the user typed.
            val result = loginUseCase(uiState.email.trim(), uiState.password, selectedRole)

            result
                .onSuccess { user ->
                    Log.i("MobileAuth", "login() successful for ${user.email} (${user.userRole})")
                    val isBiometric = biometricAuthUseCase.isBiometricEnabled()
                    val isMpin = mpinAuthUseCase.isMpinEnabled()
                    // With neither biometric nor MPIN enabled the user is sent to setup instead of
                    // straight in, so navigateToDashboard stays false until setupMpin,
                    // enableBiometric or skipSetup sets it.
                    val hasNoAuthMethods = !isBiometric && !isMpin
                    // A new login resets remainingAttempts to 5 and records which quick-unlock
                    // methods exist for later screens.
                    uiState = uiState.copy(
                        isLoading = false,
                        loginSuccess = true,
                        currentUser = user,
                        navigateToDashboard = !hasNoAuthMethods,
                        navigateToMpinSetup = hasNoAuthMethods,
                        isFirstLogin = hasNoAuthMethods,
                        remainingAttempts = 5,
                        isBiometricEnabled = isBiometric,
                        isMpinEnabled = isMpin
                    )
                }
                .onFailure { error ->
                    val msg = error.message ?: "Login failed. Please try again."
                    Log.e("MobileAuth", "login() failed: $msg")
                    // Pulls the attempt count out of the error text: a message such as "Wrong
                    // password, 3 attempts left" matches "3 attempt" and gives 3, while a message
                    // with no match keeps the previous count.
                    val remaining = Regex("(\\d+) attempt").find(msg)
                        ?.groupValues?.get(1)?.toIntOrNull()
                        ?: uiState.remainingAttempts
                    // isLocked is inferred purely from the word "locked" appearing in the message,
                    // in any case.
                    uiState = uiState.copy(
                        isLoading = false,
                        errorMessage = msg,
                        isLocked = msg.contains("locked", ignoreCase = true),
                        remainingAttempts = remaining
                    )
                }
        }
    }

    // ── Quick Unlock (auto-login with biometric/MPIN) ───────────────────
    fun onBiometricSuccess() {
        // Biometric verified — auto-login with the saved user's profile
        viewModelScope.launch {
            // With no saved uid the coroutine simply ends, with no error shown and no state
            // change.
            val uid = biometricAuthUseCase.getSavedUid() ?: return@launch
            // The profile may be null, in which case the previously selected role is kept.
            authRepository.getUserProfile(uid)
                .onSuccess { user ->
                    uiState = uiState.copy(
                        navigateToDashboard = true,
                        currentUser = user,
                        selectedRole = user?.userRole ?: uiState.selectedRole
                    )
                }
                .onFailure {
                    // Session expired — need full login
                    uiState = uiState.copy(
                        errorMessage = "Session expired. Please login again."
                    )
                }
        }
    }

    fun verifyMpin(mpin: String) {
        viewModelScope.launch {
            val uid = mpinAuthUseCase.getSavedUid() ?: return@launch
            // Three outcomes are kept apart: a verification error, a wrong MPIN and a correct
            // MPIN. Only the correct MPIN fetches the profile and navigates.
            mpinAuthUseCase.verifyMpin(uid, mpin)
                .onSuccess { valid ->
                    if (valid) {
                        // MPIN valid — auto-login with the saved user's profile
                        authRepository.getUserProfile(uid)
                            .onSuccess { user ->
                                uiState = uiState.copy(
                                    navigateToDashboard = true,
                                    errorMessage = null,
                                    currentUser = user,
                                    selectedRole = user?.userRole ?: uiState.selectedRole
                                )
                            }
                            .onFailure {
                                uiState = uiState.copy(
                                    errorMessage = "Session expired. Please login again."
                                )
                            }
                    } else {
                        uiState = uiState.copy(errorMessage = "Invalid MPIN. Please try again.")
                    }
                }
                .onFailure {
                    uiState = uiState.copy(errorMessage = "Verification failed. Please try again.")
                }
        }
    }

    fun setupMpin(mpin: String) {
        viewModelScope.launch {
            // Depends on currentUser having been set by login; without it nothing is stored and no
            // error is shown.
            val uid = uiState.currentUser?.uid ?: return@launch
            mpinAuthUseCase.setupMpin(uid, mpin)
                .onSuccess {
                    // The MPIN is enabled only after its setup has succeeded, and the state then
                    // mirrors that with isMpinEnabled.
                    mpinAuthUseCase.enableMpin(uid)
                    uiState = uiState.copy(
                        navigateToDashboard = true,
                        isMpinEnabled = true
                    )
                }
                .onFailure {
                    uiState = uiState.copy(errorMessage = "Failed to set MPIN. Please try again.")
                }
        }
    }

    fun enableBiometric() {
        viewModelScope.launch {
            val uid = uiState.currentUser?.uid ?: return@launch
            // The state is updated after enableBiometric returns; no result is inspected before
            // navigating.
            biometricAuthUseCase.enableBiometric(uid)
            uiState = uiState.copy(
                navigateToDashboard = true,
                isBiometricEnabled = true
            )
        }
    }

    /**
     * Leaves navigateToMpinSetup and isFirstLogin as they are; only resetNavigation clears
     * navigateToMpinSetup.
     */
    fun skipSetup() {
        // Neither quick-unlock method is enabled here, so both enabled flags keep their current
        // values.
        uiState = uiState.copy(navigateToDashboard = true)
    }

    /**
     * Biometric and MPIN are disabled on logout, so neither outlives the session and its MPIN hash.
     */
    fun logout() {
        viewModelScope.launch {
            // The steps run in order inside one try, so an exception from the repository logout
            // skips both disable calls.
            try {
                authRepository.logout()
                biometricAuthUseCase.disableBiometric()
                mpinAuthUseCase.disableMpin()
            } catch (_: Exception) {}
            // The reset runs whether or not the logout steps threw. isCheckingAuth is false so the
            // fresh state does not show the checking indicator.
            uiState = LoginUiState(isCheckingAuth = false) // Reset
        }
    }

    fun clearError() {
        uiState = uiState.copy(errorMessage = null)
    }

    /**
     * Clears only the one-shot navigation flags, leaving the user, the role and the quick-unlock
     * flags intact.
     */
    fun resetNavigation() {
        uiState = uiState.copy(
            navigateToDashboard = false,
            navigateToMpinSetup = false,
            loginSuccess = false
        )
    }
}
