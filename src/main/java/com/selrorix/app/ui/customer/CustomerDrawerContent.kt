/*
 * Wraps the customer drawer body in a 290 dp Material 3 modal sheet filled with the theme's
 * surface colour. Every parameter goes unchanged to CustomerDrawerSheetContent. So the shared
 * state holders (profile, selected tab, feedback flag), the drawer state and scope, the navigation
 * controller and the preferences are all read and written there, not here.
 */
package com.selrorix.app.ui.customer

import android.content.SharedPreferences

import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun CustomerDrawerContent(
    customerEmail: String,
    profile: MutableState<CustomerProfile?>,
    selectedTab: MutableState<CustomerTab>,
    scope: CoroutineScope,
    customerDrawerState: DrawerState,
    navController: NavHostController,
    showCustomerFeedback: MutableState<Boolean>,
    prefs: SharedPreferences,
) {
    ModalDrawerSheet(
        modifier = Modifier.width(290.dp),
        drawerContainerColor = MaterialTheme.colorScheme.surface,
    ) {
        // The same MutableState objects are passed down, so the sheet's writes to selectedTab or
        // showCustomerFeedback recompose every other composable that reads them.
        CustomerDrawerSheetContent(
            customerEmail = customerEmail,
            profile = profile,
            selectedTab = selectedTab,
            scope = scope,
            customerDrawerState = customerDrawerState,
            navController = navController,
            showCustomerFeedback = showCustomerFeedback,
            prefs = prefs,
        )
    }
}
