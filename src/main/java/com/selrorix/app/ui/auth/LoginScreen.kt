/*
 * Signs a user in to the portal that the route's role string selects, then sends them on once the
 * view model reports success. The role string is mapped to a UserRole. That role goes to the view
 * model when the screen first appears or the role changes, and again to login when the button is
 * pressed. The view model's uiState drives the whole screen: the typed fields, the loading and
 * session-check flags, an error, and two navigation flags. A LaunchedEffect acts on those flags
 * and then clears them with resetNavigation. While the stored session is still being checked, the
 * screen shows only a spinner.
 */
package com.selrorix.app.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selrorix.app.R
import com.selrorix.app.data.model.UserRole
import com.selrorix.app.ui.navigation.Routes
import com.selrorix.app.ui.theme.amiriFamily
import com.selrorix.app.ui.theme.brandGradient

/**
 * The role of `login/{role}`: "ADMIN", "STUDENT", "CUSTOMER" from the account hub, "admin",
 * "student", "teacher" from guest home's welcome dialog. Teachers keep their remarks and hifz
 * records in the admin desks, so they sign in to the admin portal.
 */
internal fun loginRole(role: String): UserRole =
    if (role.trim().equals("teacher", ignoreCase = true)) UserRole.ADMIN else UserRole.fromString(role)

/**
 * Email and password sign-in for one portal. The first sign-in without an MPIN or biometric unlock
 * goes on to the MPIN setup; otherwise to the role's dashboard.
 */
@Composable
fun LoginScreen(
    navController: NavController,
    role: String,
    model: LoginViewModel = hiltViewModel()
) {
    // Every read goes to the view model's current state, and the screen keeps no form state of its
    // own, so the typed text and flags live only there.
    val uiState = model.uiState
    // For example " Teacher " maps to ADMIN after trimming and a case-insensitive compare, while
    // "student" or "CUSTOMER" goes to UserRole.fromString unchanged.
    val userRole = loginRole(role)
    // Keyed on the role, so setRole runs once per role and not on every recomposition; a different
    // route argument runs it again.
    LaunchedEffect(userRole) { model.setRole(userRole) }

    // The effect restarts whenever either flag changes, so it reacts to the view model finishing
    // sign-in.
    LaunchedEffect(uiState.navigateToMpinSetup, uiState.navigateToDashboard) {
        // A flag without a signed-in user is ignored, because the target routes depend on that
        // user.
        val user = uiState.currentUser ?: return@LaunchedEffect
        // If both flags are set, the MPIN setup wins, since it is checked first.
        when {
            // Back from the setup leads to where sign-in was opened, not to this form.
            uiState.navigateToMpinSetup -> navController.navigate(Routes.MPIN_SETUP) {
                // Removing LOGIN inclusive takes this form off the back stack, so Back from the
                // setup skips it.
                popUpTo(Routes.LOGIN) { inclusive = true }
            }
            // The dashboard is chosen by the signed-in user's own role, not by this route's
            // portal. popUpTo(0) clears everything before it on the back stack.
            uiState.navigateToDashboard -> navController.navigate(Routes.dashboardRoute(user.userRole)) { popUpTo(0) }
            else -> return@LaunchedEffect
        }
        // Clearing the flags after navigating stops a repeat navigation when the effect runs
        // again. The else branch returns early, so nothing is reset when neither flag was set.
        model.resetNavigation()
    }

    // This when is used as a value over the UserRole enum, so it must cover every role; adding a
    // role means adding its portal label here.
    val portal = when (userRole) {
        UserRole.ADMIN -> R.string.role_admin
        UserRole.STUDENT -> R.string.role_student
        UserRole.CUSTOMER -> R.string.role_customer
    }

    // The column scrolls, so the fields and button stay reachable when the keyboard or a short
    // screen leaves too little height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(24.dp))
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(brandGradient()),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Default.Lock, contentDescription = null, modifier = Modifier.size(30.dp), tint = Color.White)
        }
        Spacer(Modifier.height(18.dp))
        Text(
            text = stringResource(R.string.login_title),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = amiriFamily
        )
        Text(stringResource(R.string.login_subtitle), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        Spacer(Modifier.height(6.dp))
        Text(stringResource(portal), color = MaterialTheme.colorScheme.primary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(28.dp))

        // The stored session is checked first; the form waits for it.
        if (uiState.isCheckingAuth) {
            CircularProgressIndicator()
        } else {
            // The field shows uiState.email and sends each change to updateEmail, so the text
            // shown is always what the view model holds.
            OutlinedTextField(
                value = uiState.email,
                onValueChange = model::updateEmail,
                label = { Text(stringResource(R.string.email_label)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(12.dp))
            // The password is masked unless isPasswordVisible is set. The trailing icon flips that
            // flag and shows the opposite state: VisibilityOff while the text is visible.
            OutlinedTextField(
                value = uiState.password,
                onValueChange = model::updatePassword,
                label = { Text(stringResource(R.string.password_label)) },
                singleLine = true,
                visualTransformation = if (uiState.isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = model::togglePasswordVisibility) {
                        Icon(
                            if (uiState.isPasswordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                            contentDescription = if (uiState.isPasswordVisible) "Hide password" else "Show password"
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )

            // The error line and its spacer appear only when the view model has set a message.
            if (uiState.errorMessage != null) {
                Spacer(Modifier.height(12.dp))
                Text(uiState.errorMessage, color = MaterialTheme.colorScheme.error, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }

            Spacer(Modifier.height(20.dp))
            // The button is disabled while a login is running, so repeated taps cannot start a
            // second request.
            Button(
                onClick = { model.login(userRole) },
                enabled = !uiState.isLoading,
                shape = RoundedCornerShape(12.dp),
                modifier = Modifier.fillMaxWidth().height(50.dp)
            ) {
                // While loading, a small spinner takes the label's place inside the button.
                if (uiState.isLoading) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.login_button), fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
