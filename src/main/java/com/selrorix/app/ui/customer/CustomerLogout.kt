package com.selrorix.app.ui.customer

import android.content.SharedPreferences

import androidx.navigation.NavHostController

/** Ends the customer's session; the drawer that calls it has closed itself first. */
internal fun logoutAndNavigate(
    navController: NavHostController,
    prefs: SharedPreferences,
) {
    try {
        // Any failure while clearing preferences is ignored, so logout still navigates.
        prefs.edit().clear().apply()
    } catch (e: Exception) {
    }
    // popUpTo(0) clears the whole back stack
    navController.navigate("guest_home") {
        // Leaves guest_home as the only destination, so Back cannot return to customer screens.
        popUpTo(0)
    }
}
