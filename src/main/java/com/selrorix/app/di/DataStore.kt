package com.selrorix.app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences file (theme, MPIN and biometric flags). */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "selrorix_settings")
