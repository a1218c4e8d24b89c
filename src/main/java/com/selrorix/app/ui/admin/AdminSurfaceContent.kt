/*
 * Wraps the admin top app bar in a Material surface drawn on the theme's surface colour with a 3
 * dp shadow. The surface holds no state of its own. The menu selection, drawer, notification
 * flags, context and navigation controller it receives go unchanged to TopAppBarContent, which
 * reads and writes them.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

internal class AdminSurfaceContent(private val activeMenu: MutableState<AdminMenu>, private val scope: CoroutineScope, private val drawerState: DrawerState, private val showNotificationCenter: MutableState<Boolean>, private val unreadNotifsCount: State<Int>, private val context: Context, private val navController: NavHostController) {
    /**
     * Renders the surface containing the top app bar.
     */
    @Composable
    operator fun invoke() {
        // A new TopAppBarContent is built and invoked on each recomposition, so the bar always
        // uses the state objects held by this class.
        Surface(
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 3.dp,
            content = {
                TopAppBarContent(activeMenu, scope, drawerState, showNotificationCenter, unreadNotifsCount, context, navController)()
            }
        )
    }
}
