/*
 * Lays out the main shell body as a full-size Box: the screen content fills it, and an in-app
 * notification banner is drawn above it at the top centre. The outer padding reaches the content
 * only for bars that are shown.
 */
package com.selrorix.app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorix.app.notifications.InAppNotificationBanner

internal class MainShellBodyContent(
    private val content: @Composable (PaddingValues, () -> Unit) -> Unit,
    private val showTopBar: Boolean,
    private val showBottomBar: Boolean,
    private val openMenu: () -> Unit,
    private val onNavigate: (String, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Insets pass through only for visible bars; for example, with showTopBar false and
            // 56.dp of top padding, content gets 0.dp top. Start and end stay 0.dp.
            content(
                PaddingValues(
                    top = if (showTopBar) padding.calculateTopPadding() else 0.dp,
                    bottom = if (showBottomBar) padding.calculateBottomPadding() else 0.dp,
                ),
                openMenu,
            )

            // Drawn after content, so the banner lies on top; with no top bar it uses a fixed
            // 16.dp gap. ORDERS, LECTURES, CHAT and FEES map to role_selection with false, SALAH
            // maps to guest_home with true, and other targets do nothing.
            InAppNotificationBanner(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(
                        top = if (showTopBar) padding.calculateTopPadding() else 16.dp,
                    ),
                onNavigate = { target, _ ->
                    when (target) {
                        "ORDERS", "LECTURES", "CHAT", "FEES" -> onNavigate("role_selection", false)
                        "SALAH" -> onNavigate("guest_home", true)
                    }
                },
            )
        }
    }
}
