/*
 * Persists a biometric opt-in flag and the UID tied to it in DataStore preferences. Enabling
 * writes both keys in one edit, while disabling sets the flag to false and drops the UID. Each
 * reader takes a single snapshot of the current data with first().
 */
package com.selrorix.app.domain.usecase

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Manages the "enable biometric" preference for the current user.
 */
class BiometricAuthUseCase @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    companion object {
        private val BIOMETRIC_ENABLED = booleanPreferencesKey("BIOMETRIC_ENABLED")
        // Stored alongside the biometric flag so we know which UID was used
        private val BIOMETRIC_UID     = stringPreferencesKey("BIOMETRIC_UID")
    }

    /**
     * A missing key reads as false, so a store with nothing saved reports biometrics as disabled.
     */
    suspend fun isBiometricEnabled(): Boolean =
        dataStore.data.map { it[BIOMETRIC_ENABLED] ?: false }.first()

    suspend fun enableBiometric(uid: String) {
        dataStore.edit {
            it[BIOMETRIC_ENABLED] = true
            it[BIOMETRIC_UID]     = uid
        }
    }

    suspend fun disableBiometric() {
        dataStore.edit {
            it[BIOMETRIC_ENABLED] = false
            // Removing the UID rather than blanking it makes getSavedUid return null afterwards.
            it.remove(BIOMETRIC_UID)
        }
    }

    suspend fun getSavedUid(): String? =
        dataStore.data.map { it[BIOMETRIC_UID] }.first()
}
