/*
 * Renders ShellTopBar when showTopBar is set and turns its callbacks into navigation calls or flag
 * changes. The role dashboard action reads the stored role from shared preferences at tap time and
 * maps it to a route. Notification and feedback actions only set caller-owned state.
 */
package com.selrorix.app.ui.main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Top bar of [MainShell]; shown only when [showTopBar] is set. */
@Composable
internal fun MainShellTopBarSlot(
    showTopBar: Boolean,
    smart: SmartInfo,
    openMenu: () -> Unit,
    onNavigate: (String, Boolean) -> Unit,
    unreadNotifsCount: State<Int>,
    showNotificationCenter: MutableState<Boolean>,
    context: Context,
    feedbackInitialType: MutableState<String>,
    showFeedbackDialog: MutableState<Boolean>
) {
    if (showTopBar) {
        // Reading unreadNotifsCount.value here makes the bar recompose when the count changes. The
        // stored role prefers "user_role" over "role". For example, " Student " trims and
        // lowercases to "student", which gives "student_dashboard". A missing or unknown role
        // gives "role_selection". The second argument tells onNavigate whether the route is one of
        // shellTabRoutes.
        ShellTopBar(
            smart = smart,
            openMenu = openMenu,
            openGuestTheme = { onNavigate("guest_theme", false) },
            unreadCount = unreadNotifsCount.value,
            openNotifications = { showNotificationCenter.value = true },
            openRoleDashboard = {
                val sp = context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)
                val role = sp.getString("user_role", null) ?: sp.getString("role", null)
                val normalizedRole = role?.lowercase()?.trim()
                val route = when (normalizedRole) {
                    "admin" -> "admin_dashboard"
                    "student" -> "student_dashboard"
                    "customer" -> "customer_dashboard"
                    else -> "role_selection"
                }
                onNavigate(route, route in shellTabRoutes)
            },
            openFeedback = {
                feedbackInitialType.value = "bug"
                showFeedbackDialog.value = true
            },
        )
    }
}
