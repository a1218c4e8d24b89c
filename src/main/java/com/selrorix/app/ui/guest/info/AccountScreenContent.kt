/*
 * Renders an account session card: a header with a role indicator, a greeting with the saved name,
 * the email when it is not blank, a button that navigates by role, and an outlined button that
 * wipes preferences. The savedRole state links these parts. The indicator and main button label
 * read it, the main button's click maps it to a destination, and the outlined button sets it to
 * null so its readers recompose.
 */
package com.selrorix.app.ui.guest.info

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

/**
 * The name and email are fixed at construction, while savedRole is shared mutable state, so only
 * role changes update this card in place.
 */
internal class AccountScreenContent(
    private val savedName: String,
    private val savedEmail: String,
    private val onNavigate: (String) -> Unit,
    private val savedRole: MutableState<String?>,
    private val prefs: SharedPreferences
) {
    /**
     * Content extends ColumnScope, so it must be called inside a Column; it then nests its own
     * padded Column.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            Modifier.padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Active Session", color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 1.sp
                )
                // The circle behind the indicator uses the primary color at 12% alpha.
                Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primary.copy(0.12f)) {
                    SessionIndicator(savedRole)
                }
            }

            Spacer(Modifier.height(8.dp))
            // The name is interpolated as given, so an empty name leaves the greeting ending in ",
            // ".
            Text(
                "Assalamu Alaikum, $savedName",
                color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp,
                fontWeight = FontWeight.Bold, fontFamily = amiriFamily
            )
            // Whitespace-only emails such as "  " are skipped along with empty ones.
            if (savedEmail.isNotBlank()) {
                Text(savedEmail, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }

            Spacer(Modifier.height(14.dp))
            // Matching is exact and case-sensitive, so a role of "Student" or null falls through
            // to "guest_home".
            Button(
                onClick = {
                    // Navigate to appropriate dashboard based on role
                    val dest = when (savedRole.value) {
                        "student" -> "student_dashboard"
                        "customer" -> "customer_dashboard"
                        "admin" -> "admin_dashboard"
                        else -> "guest_home"
                    }
                    onNavigate(dest)
                },
                Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) { ButtonLabel(savedRole) }

            Spacer(Modifier.height(6.dp))
            // Every preference key is cleared, with the write applied asynchronously, before
            // savedRole is nulled. After this, the main button routes to "guest_home".
            OutlinedButton(
                onClick = { prefs.edit().clear().apply(); savedRole.value = null },
                Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)
            ) { OutlinedButtonLabel() }
        }
    }
}
