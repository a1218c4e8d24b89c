/*
 * Supplies the drawer content for the main shell. Outside a dedicated portal it builds ShellDrawer
 * and wires each callback to caller-owned state. Navigation, WhatsApp and feedback actions start
 * closing the drawer on the given scope before acting, while opening a URL leaves it open.
 * Feedback sets its initial type before raising the dialog flag. Inside a portal it shows an empty
 * sheet.
 */
package com.selrorix.app.ui.main

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.selrorix.app.ui.guest.openUrl
import com.selrorix.app.ui.guest.openWhatsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Drawer content of [MainShell]; shown only outside the dedicated portal. */
@Composable
internal fun MainShellContent(
    isDedicatedPortal: Boolean,
    currentRoute: String,
    smart: SmartInfo,
    scope: CoroutineScope,
    drawerState: DrawerState,
    onNavigate: (String, Boolean) -> Unit,
    context: Context,
    feedbackInitialType: MutableState<String>,
    showFeedbackDialog: MutableState<Boolean>
) {
    if (!isDedicatedPortal) {
        // The launched close returns at once, so onNavigate runs while the drawer is still sliding
        // shut.
        ShellDrawer(
            currentRoute = currentRoute,
            smart = smart,
            onCloseDrawer = {
                scope.launch {
                    // close() suspends during the closing animation, so it runs in a coroutine on
                    // the caller's scope rather than inside the click handler.
                    drawerState.close()
                }
            },
            onNavigate = { route, tabRoute ->
                scope.launch { drawerState.close() }
                onNavigate(route, tabRoute)
            },
            onOpenUrl = { url ->
                openUrl(context, url)
            },
            onOpenWhatsApp = {
                scope.launch { drawerState.close() }
                openWhatsApp(context, "Assalam o Alaikum, I would like to enquire about Al Noor Academy.")
            },
            onOpenFeedback = { type ->
                scope.launch { drawerState.close() }
                feedbackInitialType.value = type
                showFeedbackDialog.value = true
            },
        )
    } else {
        // An empty sheet: a drawer of no width counts as open, and its scrim would take every tap.
        ModalDrawerSheet {}
    }
}
