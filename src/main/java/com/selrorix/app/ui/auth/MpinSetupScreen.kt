/*
 * Collects a new six-digit MPIN on an on-screen keypad, has it typed a second time, and passes the
 * matching value to the view model's setupMpin. The digits being typed, the first entry and a
 * mismatch flag live in remembered local state; only a confirmed MPIN ever reaches the view model.
 * When the view model sets navigateToDashboard with a signed-in user, the screen moves on to
 * biometric setup and clears the flag. MpinDisplay draws progress as dots, and MpinNumericKeypad
 * reports taps as digit strings or deletes.
 */
package com.selrorix.app.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.filled.Pin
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selrorix.app.R
import com.selrorix.app.ui.navigation.Routes
import com.selrorix.app.ui.theme.amiriFamily
import com.selrorix.app.ui.theme.brandGradient

/**
 * Sets the 6-digit MPIN of the signed-in user: typed twice, then stored hashed. Biometric unlock
 * is offered next.
 */
@Composable
fun MpinSetupScreen(
    navController: NavController,
    model: LoginViewModel = hiltViewModel()
) {
    val uiState = model.uiState
    // The first entry while the second is typed; null while the first is typed.
    var firstEntry by remember { mutableStateOf<String?>(null) }
    // Holds 0 to 6 digits of the entry now being typed; it is emptied as soon as it reaches six.
    var mpin by remember { mutableStateOf("") }
    // Set when the second entry differs from the first; the next digit typed clears it.
    var mismatch by remember { mutableStateOf(false) }

    // Here the dashboard flag leads to biometric setup. Popping MPIN_SETUP inclusive means Back
    // from there does not return to this keypad.
    LaunchedEffect(uiState.navigateToDashboard) {
        if (uiState.navigateToDashboard && uiState.currentUser != null) {
            navController.navigate(Routes.BIOMETRIC_SETUP) { popUpTo(Routes.MPIN_SETUP) { inclusive = true } }
            // The flag is cleared only after navigating, so the effect does not fire again for the
            // same sign-in.
            model.resetNavigation()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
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
            Icon(Icons.Default.Pin, contentDescription = null, modifier = Modifier.size(30.dp), tint = Color.White)
        }
        Spacer(Modifier.height(18.dp))
        // The title switches to the confirm prompt as soon as a first entry is held.
        Text(
            text = stringResource(if (firstEntry == null) R.string.setup_mpin_title else R.string.confirm_mpin),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = amiriFamily
        )
        Spacer(Modifier.height(4.dp))
        // Shows an empty line until a signed-in user is present.
        Text(uiState.currentUser?.email.orEmpty(), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        Spacer(Modifier.height(32.dp))

        MpinDisplay(mpin)

        // The local mismatch message wins over the view model's error; only one of the two is
        // shown at a time.
        val error = if (mismatch) stringResource(R.string.mpin_mismatch) else uiState.errorMessage
        if (error != null) {
            Spacer(Modifier.height(14.dp))
            Text(error, color = MaterialTheme.colorScheme.error, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }

        // The weighted spacer takes the leftover height, which pushes the keypad to the bottom.
        Spacer(Modifier.weight(1f))

        MpinNumericKeypad(
            onDigit = {
                if (mpin.length < 6) {
                    // Taps beyond the sixth digit are ignored by the length check above.
                    mpin += it
                    mismatch = false
                    // On the sixth digit, the entry is copied out and the dots are cleared before
                    // it is judged.
                    if (mpin.length == 6) {
                        val typed = mpin
                        mpin = ""
                        // For example, typing 123456 first stores it. Typing 123456 again calls
                        // setupMpin("123456"). Typing 654321 instead drops the first entry and
                        // shows the mismatch, so both entries start over.
                        when (firstEntry) {
                            null -> firstEntry = typed
                            typed -> model.setupMpin(typed)
                            // Both entries are typed again after a mismatch.
                            else -> { firstEntry = null; mismatch = true }
                        }
                    }
                }
            },
            onDelete = { if (mpin.isNotEmpty()) mpin = mpin.dropLast(1) }
        )
        Spacer(Modifier.height(16.dp))
    }
}

/** One dot per MPIN digit, filled as the digits are typed. */
@Composable
fun MpinDisplay(mpin: String) {
    // Always six dots; a dot is filled when its index is below the digits typed, so "123" fills
    // the first three.
    Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
        repeat(6) { i ->
            Box(
                Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(if (i < mpin.length) MaterialTheme.colorScheme.primary else Color.Transparent)
                    .border(1.5.dp, MaterialTheme.colorScheme.primary, CircleShape)
            )
        }
    }
}

/** Digits 1–9, 0 and a delete key, in phone order. */
@Composable
fun MpinNumericKeypad(onDigit: (String) -> Unit, onDelete: () -> Unit) {
    // The blank key keeps 0 centred in the bottom row, and "⌫" stands for delete. Every other
    // key's text is passed to onDigit exactly as written.
    val rows = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("", "0", "⌫"))
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
        rows.forEach { row ->
            Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
                row.forEach { key ->
                    Box(Modifier.size(72.dp), contentAlignment = Alignment.Center) {
                        // A blank key still takes up a 72dp box, so the columns stay lined up.
                        when (key) {
                            "" -> Unit
                            "⌫" -> TextButton(onClick = onDelete, modifier = Modifier.fillMaxSize()) {
                                Icon(Icons.AutoMirrored.Filled.Backspace, contentDescription = "Delete")
                            }
                            else -> TextButton(onClick = { onDigit(key) }, modifier = Modifier.fillMaxSize(), shape = CircleShape) {
                                Text(key, fontSize = 26.sp, fontWeight = FontWeight.SemiBold)
                            }
                        }
                    }
                }
            }
        }
    }
}
