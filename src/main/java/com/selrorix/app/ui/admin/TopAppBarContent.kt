/*
 * Assembles the admin Material 3 top app bar from three parts: a title based on the active menu, a
 * drawer button as the navigation icon, and the notification and logout actions. Each part
 * receives only the state it uses, so this class mainly fans its constructor arguments out to
 * them.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

internal class TopAppBarContent(private val activeMenu: MutableState<AdminMenu>, private val scope: CoroutineScope, private val drawerState: DrawerState, private val showNotificationCenter: MutableState<Boolean>, private val unreadNotifsCount: State<Int>, private val context: Context, private val navController: NavHostController) {
    /**
     * Renders the top app bar with title, navigation, and actions.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { TopAppBarTitle(activeMenu)() },
            navigationIcon = {
                DrawerNavigationIcon(scope, drawerState)()
            },
            actions = {
                TopAppBarActions(showNotificationCenter, unreadNotifsCount, context, navController)(this)
            }
        )
    }
}
