/*
 * Shows the brand on the start destination and then picks the next route once. After a fixed wait
 * it also waits for the login view model to finish checking the saved session. It then goes to
 * MPIN unlock when there is a current user with MPIN enabled, and to guest home otherwise.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.selrorix.app.R
import com.selrorix.app.ui.auth.LoginViewModel
import com.selrorix.app.ui.guest.Brand
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * The start destination: the emblem and the academy's name for a moment, then guest home, or the
 * MPIN unlock when a saved session has an MPIN.
 */
@Composable
fun SplashRoute(navController: NavHostController, model: LoginViewModel = hiltViewModel()) {
    // Keyed on Unit, so the wait and the choice run once while the splash stays composed.
    LaunchedEffect(Unit) {
        // The minimum display time; the auth check may finish before or after it.
        delay(1500)
        // snapshotFlow turns the state read into a flow, and first suspends until a state with
        // isCheckingAuth false appears, so the choice never uses a session that is still loading.
        // For example, if the check ends at 2 seconds, navigation happens then and not at 1.5.
        val auth = snapshotFlow { model.uiState }.first { !it.isCheckingAuth }
        val next = if (auth.currentUser != null && auth.isMpinEnabled) Routes.MPIN_LOGIN else Routes.GUEST_HOME
        // The splash leaves the back stack, so back from guest home closes the app.
        navController.navigate(next) { popUpTo(Routes.SPLASH) { inclusive = true } }
    }
    Box(
        Modifier.fillMaxSize().background(colorResource(R.color.splashDeepEmerald)),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Image(painterResource(R.drawable.ic_splash_dh_emblem), "${Brand.NAME} emblem", Modifier.size(112.dp))
            Text(Brand.NAME, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(Brand.NAME_AR, color = Color.White, fontSize = 18.sp, fontFamily = amiriFamily)
            Text(Brand.TAGLINE, color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp)
        }
    }
}
