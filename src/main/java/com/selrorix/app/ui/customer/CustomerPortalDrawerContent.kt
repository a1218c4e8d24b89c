/*
 * Builds the customer portal's navigation drawer: a gradient header showing the profile name and
 * the given email, then menu entries that act on state passed in from the caller. Tab entries
 * write the shared `selectedTab` and close the drawer. The catalog entry pushes the "guest_shop"
 * route, feedback sets `showCustomerFeedback`, and logout closes the drawer before calling
 * `logoutAndNavigate`. The class only holds references to these `MutableState` objects and
 * controllers, so every change it makes is seen by whoever else reads them.
 * `CustomerDrawerSheetContent` creates an instance and runs its composable inside `with`.
 */
package com.selrorix.app.ui.customer

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material.icons.rounded.Logout
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drawer content for the customer portal: a header with the customer's name and
 * email, entries for the [CustomerTab]s, the guest shop, feedback and logout.
 */
internal class CustomerPortalDrawerContent(
    private val customerEmail: String,
    private val profile: MutableState<CustomerProfile?>,
    private val selectedTab: MutableState<CustomerTab>,
    private val scope: CoroutineScope,
    private val customerDrawerState: DrawerState,
    private val navController: NavHostController,
    private val showCustomerFeedback: MutableState<Boolean>,
    private val prefs: SharedPreferences
) {
    /**
     * Runs as an extension on the caller's `ColumnScope` but lays everything out in its own
     * `Column`. It reads `profile.value` and `selectedTab.value` while composing, so it recomposes
     * when either changes and the header name and the highlighted item stay current.
     */
    @Composable
    fun ColumnScope.CustomerPortalDrawerContent() {
        // Filling the full size gives this column a bounded height, which the weighted spacer near
        // the end needs in order to push logout to the bottom.
        Column(modifier = Modifier.fillMaxSize()) {
            // ── Header ──────────────────────────────────────────────────────
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.linearGradient(listOf(Color(0xFF0F5132), Color(0xFF1B6A43)))
                    )
                    .statusBarsPadding()
                    .padding(20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Stacks the label, the display name and the email vertically inside the header
                // box.
                Column {
                    Text(
                        "CUSTOMER PORTAL",
                        color = Color(0xFFE5C46D),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp
                    )
                    Spacer(Modifier.height(4.dp))
                    // A null profile, a null name or a blank name all fall back to the default
                    // text. For example, a name of "  " becomes null through `ifBlank`, and then
                    // the elvis operator picks "Bookstore Customer".
                    val name = profile.value?.name?.ifBlank { null } ?: "Bookstore Customer"
                    Text(
                        name,
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = amiriFamily
                    )
                    // The email comes from the constructor, not from `profile`, so it still shows
                    // while the profile is null.
                    Text(
                        customerEmail,
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 11.sp
                    )
                }
            }

            // Space between the header and the menu label.
            Spacer(Modifier.height(10.dp))
            // Section label above the entries. It is plain text and does nothing when tapped.
            Text(
                "CUSTOMER MENU",
                color = Color(0xFFC08A3E),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp,
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 6.dp)
            )

            // ── My Orders ────────────────────────────────────────────────────
            NavigationDrawerItem(
                icon = { Icon(Icons.Rounded.Receipt, "orders") },
                label = { Text("My Orders") },
                selected = selectedTab.value == CustomerTab.ORDERS,
                onClick = {
                    selectedTab.value = CustomerTab.ORDERS
                    scope.launch { customerDrawerState.close() }
                },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
            )

            // ── My Downloads ─────────────────────────────────────────────────
            NavigationDrawerItem(
                icon = { Icon(Icons.Rounded.Download, "downloads") },
                label = { Text("My Downloads") },
                selected = selectedTab.value == CustomerTab.DOWNLOADS,
                onClick = {
                    selectedTab.value = CustomerTab.DOWNLOADS
                    scope.launch { customerDrawerState.close() }
                },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
            )

            // ── My Profile ───────────────────────────────────────────────────
            NavigationDrawerItem(
                icon = { Icon(Icons.Rounded.Person, "profile") },
                label = { Text("My Profile") },
                selected = selectedTab.value == CustomerTab.PROFILE,
                onClick = {
                    selectedTab.value = CustomerTab.PROFILE
                    scope.launch { customerDrawerState.close() }
                },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
            )

            // ── Browse the catalog as a guest ─────────────────────────────────
            // Pushes the guest shop route on top of the customer portal.
            NavigationDrawerItem(
                icon = { Icon(Icons.Rounded.MenuBook, "browse catalog") },
                label = { Text("Browse Catalog") },
                selected = false,
                onClick = {
                    scope.launch { customerDrawerState.close() }
                    navController.navigate("guest_shop")
                },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
            )

            // Starts the drawer closing in a coroutine, then sets the flag at once without waiting
            // for the close to finish. Whatever observes `showCustomerFeedback` reacts to the
            // change. This entry is never marked selected.
            NavigationDrawerItem(
                icon = { Icon(Icons.Rounded.Feedback, "feedback") },
                label = { Text("Send feedback") },
                selected = false,
                onClick = {
                    scope.launch { customerDrawerState.close() }
                    showCustomerFeedback.value = true
                },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
            )

            // A weight of 1 takes all height left over in the column, so the divider and the
            // logout entry sit at the bottom of the drawer, whatever the number of entries above
            // them.
            Spacer(Modifier.weight(1f))
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))

            // ── Logout ───────────────────────────────────────────────────────
            NavigationDrawerItem(
                icon = { Icon(Icons.Rounded.Logout, "logout") },
                label = { Text("Logout") },
                selected = false,
                onClick = {
                    scope.launch {
                        // `close()` suspends until the drawer has finished closing. Because of
                        // that, logout only runs after the close has completed, unlike the other
                        // entries, where the close runs alongside the state change.
                        customerDrawerState.close()
                        // Called inside the same coroutine, so it runs on the drawer's scope after
                        // the close. It receives the nav controller and preferences that were
                        // passed to this class.
                        logoutAndNavigate(navController, prefs)
                    }
                },
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }
    }
}

/** The drawer sheet's content: [CustomerPortalDrawerContent] over the portal's shared state. */
@Composable
internal fun ColumnScope.CustomerDrawerSheetContent(
    customerEmail: String,
    profile: MutableState<CustomerProfile?>,
    selectedTab: MutableState<CustomerTab>,
    scope: CoroutineScope,
    customerDrawerState: DrawerState,
    navController: NavHostController,
    showCustomerFeedback: MutableState<Boolean>,
    prefs: SharedPreferences,
) {
    // `with` makes the new instance the dispatch receiver, while the surrounding `ColumnScope`
    // stays the extension receiver. The zero-argument call therefore resolves to the member
    // extension, not the eight-argument constructor. A fresh instance is built on each
    // recomposition, which loses nothing, because all state lives in the passed-in objects.
    with(
        CustomerPortalDrawerContent(
            customerEmail, profile, selectedTab, scope, customerDrawerState, navController, showCustomerFeedback, prefs
        )
    ) { CustomerPortalDrawerContent() }
}
