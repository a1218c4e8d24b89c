/*
 * Handles PIN login: PINs are hashed by SecurityUtils and stored per uid in AuthRepository, while
 * DataStore keeps an enabled flag and the uid it belongs to. Setup saves the hash before setting
 * the flag; the enabled check needs the flag, a saved uid and a hash still in the repository.
 */
package com.selrorix.app.domain.usecase

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.selrorix.app.data.repository.AuthRepository
import com.selrorix.app.util.SecurityUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class MpinAuthUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val dataStore: DataStore<Preferences>
) {
    companion object {
        private val MPIN_ENABLED = booleanPreferencesKey("MPIN_ENABLED")
        private val MPIN_UID = stringPreferencesKey("MPIN_UID")
    }

    suspend fun setupMpin(uid: String, mpin: String): Result<Unit> {
        val hash = SecurityUtils.hashMpin(mpin)
        val result = repository.saveMpin(uid, hash)
        // The flag is set only after the hash is saved, so a failed save leaves DataStore as it
        // was and the failure is returned.
        if (result.isSuccess) {
            enableMpin(uid)
        }
        return result
    }

    suspend fun verifyMpin(uid: String, mpin: String): Result<Boolean> {
        // A failed lookup stays a failure, while a missing hash gives false rather than an error.
        return repository.getMpin(uid).map { storedHash ->
            storedHash != null && SecurityUtils.verifyMpin(mpin, storedHash)
        }
    }

    suspend fun isMpinEnabled(): Boolean {
        val enabled = dataStore.data.map { prefs ->
            prefs[MPIN_ENABLED] ?: false
        }.first()
        // The hash is kept with the session, which every logout clears; without it there is no MPIN.
        return enabled && repository.getMpin(getSavedUid() ?: return false).getOrNull() != null
    }

    suspend fun enableMpin(uid: String) {
        // Flag and uid are written in one edit, so they change together.
        dataStore.edit { prefs ->
            prefs[MPIN_ENABLED] = true
            prefs[MPIN_UID] = uid
        }
    }

    suspend fun disableMpin() {
        dataStore.edit { prefs ->
            prefs[MPIN_ENABLED] = false
            prefs.remove(MPIN_UID)
        }
    }

    suspend fun getSavedUid(): String? {
        return dataStore.data.map { prefs -> prefs[MPIN_UID] }.first()
    }
}
