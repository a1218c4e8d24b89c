package com.selrorix.app.ui.customer

import android.content.SharedPreferences

import androidx.compose.material3.DrawerState
import androidx.navigation.NavHostController

private suspend fun logoutCustomer(
    customerDrawerState: DrawerState,
    prefs: SharedPreferences,
    navController: NavHostController,
) {
    // Closes the drawer first so it is not left open when navigation switches screens.
    customerDrawerState.close()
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
