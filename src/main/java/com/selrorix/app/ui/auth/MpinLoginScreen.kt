/*
 * Lets the user type a six-digit MPIN on an on-screen keypad and sends it to LoginViewModel for
 * checking. The digits live in local Compose state, while the user's email, any error and the
 * navigation flag come from the view model's uiState. When the sixth digit is typed, verifyMpin is
 * called. When uiState then reports navigateToDashboard with a current user, the screen opens that
 * user's role dashboard and clears the back stack.
 */
package com.selrorix.app.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selrorix.app.ui.navigation.Routes
import com.selrorix.app.ui.theme.amiriFamily
import com.selrorix.app.ui.theme.brandGradient

@Composable
fun MpinLoginScreen(
    navController: NavController,
    model: LoginViewModel = hiltViewModel()
) {
    // Read on each recomposition; the effect and the texts below all use this one snapshot.
    val uiState = model.uiState
    // Starts empty and is kept across recompositions by remember; only the keypad callbacks change
    // it.
    var mpin by remember { mutableStateOf("") }

    // Keyed on the flag, so the block runs on first composition and whenever the flag changes; it
    // navigates only if the flag is true and currentUser is non-null.
    LaunchedEffect(uiState.navigateToDashboard) {
        if (uiState.navigateToDashboard && uiState.currentUser != null) {
            navController.navigate(Routes.dashboardRoute(uiState.currentUser.userRole)) {
                // popUpTo(0) pops the whole back stack, so Back from the dashboard cannot return
                // to this screen.
                popUpTo(0)
            }
            // resetNavigation is called only after navigate has been issued.
            model.resetNavigation()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(24.dp))

        // Brand icon
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(brandGradient()),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.LockOpen,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = Color.White
            )
        }

        Spacer(Modifier.height(18.dp))

        Text(
            text = "Assalamu Alaikum",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = amiriFamily
        )

        Spacer(Modifier.height(4.dp))

        Text(
            text = uiState.currentUser?.email ?: "Enter your 6-digit MPIN",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp
        )

        Spacer(Modifier.height(32.dp))

        MpinDisplay(mpin)

        // The error line and its spacer are added only while errorMessage is non-null.
        if (uiState.errorMessage != null) {
            Spacer(Modifier.height(14.dp))
            Text(
                text = uiState.errorMessage,
                color = MaterialTheme.colorScheme.error,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // This weighted spacer takes the leftover height, pushing the keypad and the button to the
        // bottom.
        Spacer(Modifier.weight(1f))

        MpinNumericKeypad(
            onDigit = { if (mpin.length < 6) { mpin += it; if (mpin.length == 6) model.verifyMpin(mpin) } },
            onDelete = { if (mpin.isNotEmpty()) mpin = mpin.dropLast(1) }
        )

        Spacer(Modifier.height(16.dp))

        // Navigates by a literal route string rather than through Routes, and also clears the
        // whole back stack.
        TextButton(onClick = { navController.navigate("role_selection") { popUpTo(0) } }) {
            Text(
                text = "Switch Portal",
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp
            )
        }
    }
}
