/*
 * Shows the biometric offer and moves on when the login view model asks to go to the dashboard.
 * The two buttons just call enableBiometric or skipSetup on LoginViewModel. The route watches
 * uiState.navigateToDashboard, and when that is true with a current user it opens that user's role
 * dashboard with the back stack cleared, then resets the flag. Both buttons stay disabled while
 * there is no current user, because the next step needs that user's role.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.selrorix.app.R
import com.selrorix.app.ui.auth.LoginViewModel
import com.selrorix.app.ui.theme.brandGradient

/** Offers biometric unlock for the signed-in user, then opens the user's dashboard either way. */
@Composable
fun BiometricSetupRoute(navController: NavHostController) {
    // hiltViewModel() with no owner uses the current back stack entry, so this model's state
    // belongs to the setup destination.
    val model: LoginViewModel = hiltViewModel()
    val uiState = model.uiState
    // Keyed on the flag, so the effect runs again each time the flag changes; a run with the flag
    // false or with no user does nothing.
    LaunchedEffect(uiState.navigateToDashboard) {
        val user = uiState.currentUser
        if (uiState.navigateToDashboard && user != null) {
            // popUpTo(0) clears the whole back stack, so pressing back on the dashboard does not
            // return to setup or sign-in.
            navController.navigate(Routes.dashboardRoute(user.userRole)) { popUpTo(0) }
            // Resetting the flag changes the key, so the effect runs again but finds it false, and
            // the dashboard is not pushed a second time.
            model.resetNavigation()
        }
    }
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier.size(88.dp).clip(RoundedCornerShape(28.dp)).background(brandGradient()),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Default.Fingerprint, contentDescription = null, modifier = Modifier.size(48.dp), tint = Color.White)
        }
        Text(stringResource(R.string.biometric_title), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
        Text(stringResource(R.string.biometric_subtitle), textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Button(
            onClick = model::enableBiometric,
            enabled = uiState.currentUser != null,
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier.fillMaxWidth().height(50.dp)
        ) { Text(stringResource(R.string.enable_biometric_login), fontWeight = FontWeight.Bold) }
        TextButton(onClick = model::skipSetup, enabled = uiState.currentUser != null) {
            Text(stringResource(R.string.continue_text))
        }
    }
}
