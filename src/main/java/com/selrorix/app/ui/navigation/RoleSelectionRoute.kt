/*
 * Builds the account hub from the sign-in saved in shared preferences and from two item builders.
 * The role, name and email each come from a user_-prefixed key, falling back to a plain key. The
 * roles item receives these values, the navigate callback, the preferences and a callback that
 * opens the login route for a chosen role. The appearance item receives the theme. Every link goes
 * through goTo, which is told whether the target is a shell tab.
 */
package com.selrorix.app.ui.navigation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.content.Hadith
import com.selrorix.app.ui.guest.PublicViewModel
import com.selrorix.app.ui.guest.info.AccountScreenGreeting
import com.selrorix.app.ui.guest.info.AccountScreenItemAppearance
import com.selrorix.app.ui.guest.info.AccountScreenItemRoles
import com.selrorix.app.ui.guest.info.AppVersionText
import com.selrorix.app.ui.main.shellTabRoutes
import com.selrorix.app.ui.theme.ThemeSettings
import com.selrorix.app.ui.theme.ThemeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The account hub (the shell's Account tab): the saved session with its dashboard and sign-out,
 * or the portals to sign in to; then the appearance controls.
 */
@Composable
fun RoleSelectionRoute(
    theme: ThemeViewModel,
    navController: NavHostController,
    publicVm: PublicViewModel,
    currentRoute: String?,
    contentVm: ContentViewModel,
    scope: CoroutineScope,
    themeSettings: State<ThemeSettings>,
    showLoader: (Hadith?) -> Unit,
    setDismiss: (() -> Unit) -> Unit,
) {
    val context = LocalContext.current
    // Remembered, so the preferences file is opened once for this entry and not on every
    // recomposition.
    val prefs = remember { context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE) }
    // The role is kept in remembered mutable state and handed to the roles item, which can write
    // it and so recompose the hub. Its first value is user_role, else role, else null.
    val savedRole = remember { mutableStateOf(prefs.getString("user_role", null) ?: prefs.getString("role", null)) }
    val onNavigate: (String) -> Unit = { r ->
        goTo(publicVm, currentRoute, contentVm, scope, navController, themeSettings, showLoader, setDismiss, r, r in shellTabRoutes)
    }
    // Name and email are not remembered, so they are read from the preferences again on every
    // recomposition.
    val roles = AccountScreenItemRoles(
        savedRole,
        prefs.getString("user_name", null) ?: prefs.getString("name", null),
        prefs.getString("user_email", null) ?: prefs.getString("email", null),
        onNavigate,
        prefs,
    ) { role -> onNavigate(Routes.loginRoute(role)) }
    val appearance = AccountScreenItemAppearance(onNavigate, themeSettings, theme)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item { AccountScreenGreeting() }
        // Both item builders are invoked with the LazyItemScope as their argument.
        item { roles(this) }
        item { appearance(this) }
        item { AppVersionText() }
    }
}
