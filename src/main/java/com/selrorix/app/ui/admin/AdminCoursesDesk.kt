/*
 * Hosts the admin's course management in a navigation graph of its own: a catalogue list as the
 * start screen, plus the shared course routes for managing, creating, viewing and editing. The
 * list loads the courses once and shows a spinner until they arrive. After each publish toggle it
 * fetches the whole catalogue again, so cards and badges match the backend. Tapping a card opens
 * that course's detail route inside the same nested graph.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.selrorix.app.ui.navigation.AdminCourseCreateRoute
import com.selrorix.app.ui.navigation.AdminCourseDetailRoute
import com.selrorix.app.ui.navigation.AdminCourseEditRoute
import com.selrorix.app.ui.navigation.AdminCoursesRoute
import com.selrorix.app.ui.navigation.Routes
import kotlinx.coroutines.launch

/**
 * The admin menu's Courses desk: the catalogue with its fees and publication status, each course
 * published or unpublished in place, and the admin routes' course screens (manage, new, detail,
 * edit) opened inside the desk.
 */
@Composable
fun AdminCoursesDesk() {
    // A controller of its own keeps these course screens inside the desk; navigating here leaves
    // any outer graph alone.
    val nav = rememberNavController()
    NavHost(nav, startDestination = AdminMenu.COURSES.id) {
        composable(AdminMenu.COURSES.id) { AdminCoursesDeskList(nav) }
        composable(Routes.ADMIN_COURSES) { AdminCoursesRoute(nav) }
        composable(Routes.ADMIN_COURSE_CREATE) { AdminCourseCreateRoute(nav) }
        // Edit and detail routes read "courseId" as a string argument, which is why the card's
        // onOpen passes course.id through toString.
        composable(Routes.ADMIN_COURSE_EDIT, arguments = listOf(navArgument("courseId") { type = NavType.StringType })) { AdminCourseEditRoute(nav) }
        composable(Routes.ADMIN_COURSE_DETAIL, arguments = listOf(navArgument("courseId") { type = NavType.StringType })) { AdminCourseDetailRoute(nav) }
    }
}

@Composable
private fun AdminCoursesDeskList(nav: NavHostController) {
    val scope = rememberCoroutineScope()
    // null means still loading and shows the spinner; an empty list means the backend returned no
    // courses.
    var courses by remember { mutableStateOf<List<AdminCourse>?>(null) }
    // Keyed on Unit, so this first load runs once; later loads come only from a status toggle.
    LaunchedEffect(Unit) { courses = fetchAdminCoursesApi() }
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Course Catalog", modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold, fontSize = 18.sp)
                OutlinedButton(onClick = { nav.navigate(Routes.ADMIN_COURSES) }, content = ManageButtonLabel)
                SelroRixButton("New Course", onClick = { nav.navigate(Routes.ADMIN_COURSE_CREATE) }, leadingEmoji = "➕")
            }
        }
        val list = courses
        // In each card's toggle, the status call is awaited before the refetch in the same
        // coroutine, so the new list already reflects the changed status.
        when {
            list == null -> item { Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
            list.isEmpty() -> item { Text("No courses yet") }
            else -> items(list, key = { it.id }) { course ->
                AdminCoursesDeskCard(
                    course,
                    onOpen = { nav.navigate(Routes.courseDetailRoute(course.id.toString())) },
                    onToggleStatus = { scope.launch { toggleAdminCourseStatusApi(course.id); courses = fetchAdminCoursesApi() } },
                )
            }
        }
    }
}

@Composable
private fun AdminCoursesDeskCard(course: AdminCourse, onOpen: () -> Unit, onToggleStatus: () -> Unit) {
    // Formats with two decimals and drops a trailing ".00": 1500.0 shows as "1500", while 12.5
    // stays "12.50".
    fun fee(amount: Double) = "%.2f".format(amount).removeSuffix(".00")
    Card(Modifier.fillMaxWidth().clickable(onClick = onOpen), shape = RoundedCornerShape(14.dp)) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(course.title, fontWeight = FontWeight.Bold)
                Text("${course.category} • ${course.duration}", style = MaterialTheme.typography.bodySmall)
                Text("₹${fee(course.feeInr)} / $${fee(course.feeUsd)}", fontSize = 12.sp, color = BrandGreen)
            }
            Column(horizontalAlignment = Alignment.End) {
                StatusBadge(course.status)
                TextButton(onClick = onToggleStatus) {
                    // Any casing of "active" offers Unpublish; every other status, blank included,
                    // offers Publish.
                    Text(if (course.status.equals("active", ignoreCase = true)) "Unpublish" else "Publish")
                }
            }
        }
    }
}
