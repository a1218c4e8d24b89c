/*
 * Saves the user's theme choices in a Preferences DataStore and exposes them as a StateFlow:
 * setters write single keys, and each committed edit re-emits through dataStore.data, which is
 * mapped back into ThemeSettings.
 */
package com.selrorix.app.ui.theme

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ThemeViewModel @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) : ViewModel() {

    /**
     * Enums are stored by name, so renaming a ThemeMode or AppPalette constant makes older saved
     * values fall back to the default.
     */
    private val kMode    = stringPreferencesKey("theme_mode")
    private val kPalette = stringPreferencesKey("theme_palette")
    private val kHadith  = booleanPreferencesKey("hadith_loader_v2")

    /**
     * Eagerly starts collecting when the view model is created; until DataStore's first emission,
     * readers see ThemeSettings() with no arguments.
     */
    val settings: StateFlow<ThemeSettings> = dataStore.data
        .map { p ->
            ThemeSettings(
                mode             = p[kMode]?.let    { ThemeMode.entries.firstOrNull { m -> m.name == it } } ?: ThemeMode.SYSTEM,
                palette          = p[kPalette]?.let { AppPalette.entries.firstOrNull { a -> a.name == it } } ?: AppPalette.EMERALD,
                hadithLoader     = p[kHadith] ?: false,
            )
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ThemeSettings())

    /**
     * Each setter launches its own atomic read-modify-write; the change reaches callers only
     * through settings.
     */
    fun setMode(mode: ThemeMode) { viewModelScope.launch { dataStore.edit { it[kMode] = mode.name } } }
    fun setPalette(palette: AppPalette) { viewModelScope.launch { dataStore.edit { it[kPalette] = palette.name } } }
    fun setHadithLoader(enabled: Boolean) { viewModelScope.launch { dataStore.edit { it[kHadith] = enabled } } }
}
