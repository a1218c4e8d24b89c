/*
 * Lays a fingerprint button over the MPIN unlock screen when the login state says biometric unlock
 * is enabled. Tapping the button builds and shows a system BiometricPrompt. A success calls the
 * view model's onBiometricSuccess, while cancelling, an error or a failed attempt invokes nothing.
 */
package com.selrorix.app.ui.navigation

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.selrorix.app.R
import com.selrorix.app.ui.auth.LoginViewModel
import com.selrorix.app.ui.auth.MpinLoginScreen

/**
 * Unlock of a saved session: the MPIN keypad and, once biometric unlock is on, the device's
 * biometric prompt, whose success signs in as the saved user.
 */
@Composable
fun MpinLoginRoute(navController: NavHostController) {
    val model: LoginViewModel = hiltViewModel()
    val context = LocalContext.current
    // A Box lets the button sit over the top-end corner of the keypad screen without changing that
    // screen's layout.
    Box(Modifier.fillMaxSize()) {
        MpinLoginScreen(navController, model)
        // With biometric unlock off, this destination is the MPIN keypad alone.
        if (model.uiState.isBiometricEnabled) {
            TextButton(
                onClick = { promptBiometric(context, model::onBiometricSuccess) },
                modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp)
            ) {
                Icon(Icons.Default.Fingerprint, contentDescription = null)
                Spacer(Modifier.width(6.dp))
                Text(stringResource(R.string.biometric_title))
            }
        }
    }
}

/**
 * Builds a prompt with the shared title and subtitle and a cancel button, then authenticates on
 * the main executor, so onSuccess runs on the main thread. The cancel handler is empty, and
 * onAuthenticationSucceeded is the one overridden callback, so errors, failed matches and
 * cancellation leave the screen as it was. A new CancellationSignal is made on each tap.
 */
private fun promptBiometric(context: Context, onSuccess: () -> Unit) {
    BiometricPrompt.Builder(context)
        .setTitle(context.getString(R.string.biometric_title))
        .setSubtitle(context.getString(R.string.biometric_subtitle))
        .setNegativeButton(context.getString(R.string.cancel), context.mainExecutor) { _, _ -> }
        .build()
        .authenticate(CancellationSignal(), context.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()
        })
}
