package com.selrorix.app.ui.student

import android.content.Context
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own and passes the caller's states straight through, so changes made in
 * the drawer reach the same states the caller reads.
 */
internal class StudentDrawerSheetContent(
    private val dashData: MutableState<StudentDashboardData?>,
    private val activeTab: MutableState<StudentTab>,
    private val scope: CoroutineScope,
    private val selectedPlaylist: MutableState<StudentPlaylistItem?>,
    private val drawerState: DrawerState,
    private val showSupportChat: MutableState<Boolean>,
    private val context: Context,
    private val feedbackType: MutableState<String>,
    private val showFeedbackDialog: MutableState<Boolean>,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        // The sheet has a fixed 290dp width and a dark container with white content, so drawer
        // text and icons draw white unless they set their own color.
        ModalDrawerSheet(
            modifier = Modifier.width(290.dp),
            drawerContainerColor = Color(0xFF0A1628),
            drawerContentColor = Color.White
        ) {
            // Parameter names differ here (data, active, ctx), so keep the argument mapping by
            // name when adding parameters.
            StudentDrawerContent(
                data = dashData,
                active = activeTab,
                scope = scope,
                selectedPlaylist = selectedPlaylist,
                drawerState = drawerState,
                showSupportChat = showSupportChat,
                ctx = context,
                feedbackType = feedbackType,
                showFeedbackDialog = showFeedbackDialog,
                navController = navController
            )
        }
    }
}
