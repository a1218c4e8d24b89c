/*
 * Chooses what the account list shows for sign-in. When savedRoleState holds a non-blank role, it
 * draws a bordered card containing AccountScreenContent, built from the saved name, email,
 * navigation callback, role state and preferences. Otherwise it lists a section title and three
 * role cards, each reporting its fixed role key through onRole. Because savedRoleState.value is
 * read during composition, the branch is picked again whenever that state changes.
 */
package com.selrorix.app.ui.guest.info

import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

// Account list item: the saved account card when a role is stored, otherwise the role choices.
internal class AccountScreenItemRoles(
    private val savedRoleState: MutableState<String?>,
    private val savedName: String?,
    private val savedEmail: String?,
    private val onNavigate: (String) -> Unit,
    private val sharedPreferences: SharedPreferences,
    private val onRole: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        // A blank value counts as no role: null, "" and "  " all fall to the role list, while a
        // value such as "STUDENT" shows the saved card.
        if ((savedRoleState.value != null) && (savedRoleState.value!!.isNotBlank())) {
            // The border uses the primary color at 60% alpha so the saved account stands out
            // against the surface-colored container.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
                border = BorderStroke(
                    1.5.dp,
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            ) {
                // A missing name or email becomes an empty string through orEmpty, so
                // AccountScreenContent always receives non-null text. A new instance is built on
                // every recomposition of this branch, and its Content is drawn inside the card.
                with(AccountScreenContent(
                    savedName.orEmpty(),
                    savedEmail.orEmpty(),
                    onNavigate,
                    savedRoleState,
                    sharedPreferences,
                )) { Content() }
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                AccSectionTitle(
                    title = "Portals & Sign In",
                    subtitle = "Select your account type to access your dedicated dashboard",
                )
                // Each role card's click lambda is remembered with onRole as its key, so it is
                // reused across recompositions until a different onRole arrives. Clicking calls
                // onRole with the card's fixed key, here ADMIN.
                AccRoleCard(
                    title = "Admin",
                    desc = "Institute management, admissions, courses & financials",
                    icon = Icons.Default.AdminPanelSettings,
                    brush = Brush.linearGradient(
                        listOf(
                            MaterialTheme.colorScheme.primary,
                            MaterialTheme.colorScheme.tertiary,
                        ),
                    ),
                    onClick = remember(onRole) {
                        { onRole("ADMIN") }
                    },
                )
                // The gradient order differs per card (secondary to primary here), so the three
                // cards look distinct. A click sends STUDENT.
                AccRoleCard(
                    title = "Student Portal",
                    desc = "Learning portal, live classes, exams & certificates",
                    icon = Icons.Default.School,
                    brush = Brush.linearGradient(
                        listOf(
                            MaterialTheme.colorScheme.secondary,
                            MaterialTheme.colorScheme.primary,
                        ),
                    ),
                    onClick = remember(onRole) {
                        { onRole("STUDENT") }
                    },
                )
                // Last choice: a click sends CUSTOMER, the third role key that onRole can receive
                // from this list.
                AccRoleCard(
                    title = "Customer Portal",
                    desc = "Books, Islamic literature, digital downloads & orders",
                    icon = Icons.Default.ShoppingBag,
                    brush = Brush.linearGradient(
                        listOf(
                            MaterialTheme.colorScheme.tertiary,
                            MaterialTheme.colorScheme.secondary,
                        ),
                    ),
                    onClick = remember(onRole) {
                        { onRole("CUSTOMER") }
                    },
                )
            }
        }
    }
}
