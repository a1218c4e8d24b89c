/*
 * Builds the trailing actions of the admin bar: a notification button with a red unread-count
 * badge, and a logout button. Tapping the bell only sets showNotificationCenter to true, and code
 * observing that state decides what appears. Logout clears the saved auth preferences and then
 * navigates to guest_home with the back stack removed.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

internal class TopAppBarActions(private val showNotificationCenter: MutableState<Boolean>, private val unreadNotifsCount: State<Int>, private val context: Context, private val navController: NavHostController) {
    /**
     * Renders the notification button with its unread badge and the logout button.
     */
    @Composable
    operator fun invoke(receiver: RowScope) {
        // The Box lets the badge sit over the top-end corner of the bell button.
        Box(modifier = Modifier.padding(end = 4.dp)) {
            IconButton(onClick = { showNotificationCenter.value = true }) {
                NotificationBadgeIcon(unreadNotifsCount)()
            }
            // The badge is drawn only for a positive count, so zero or negative counts show the
            // bare icon.
            if (unreadNotifsCount.value > 0) {
                Box(
                    modifier = Modifier.size(16.dp).align(Alignment.TopEnd).offset(x = (-4).dp, y = 4.dp)
                        .clip(CircleShape).background(Color(0xFFEF4444)),
                    contentAlignment = Alignment.Center
                ) {
                    // Counts above 9 are capped so the text fits the 16 dp circle: 7 shows "7",
                    // and 12 shows "9+".
                    Text(
                        text = if (unreadNotifsCount.value > 9) "9+" else "${unreadNotifsCount.value}",
                        color = Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        IconButton(onClick = {
                try {
                    // Mode 0 is MODE_PRIVATE. apply() writes in the background, so navigation does
                    // not wait for the disk write.
                    context.getSharedPreferences("selrorix_live_auth", 0).edit().clear().apply()
                } catch (e: Exception) {
                    // Logout continues even if the saved session cannot be cleared
                }
                navController.navigate("guest_home") {
                    // popUpTo(0) removes every destination from the back stack, so Back cannot
                    // return to admin screens after logout.
                    popUpTo(0)
                }
        }) {
            Icon(Icons.Default.ExitToApp, "Keluar")
        }
    }
}
