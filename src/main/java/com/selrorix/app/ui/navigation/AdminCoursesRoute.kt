/*
 * Binds the course list, create form, edit form and detail screens to their routes, and gives all
 * of them the same activity-scoped view model. The edit and detail routes read the course id from
 * the current back stack entry. The list pushes the create, detail and edit routes, detail pushes
 * edit, and every screen goes back by popping the stack. The view model lookup casts the
 * composition's context to ComponentActivity, so these routes must be hosted in one.
 */
package com.selrorix.app.ui.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.selrorix.app.ui.admin.courses.AdminCourseDetailScreen
import com.selrorix.app.ui.admin.courses.AdminCourseFormScreen
import com.selrorix.app.ui.admin.courses.AdminCoursesScreen
import com.selrorix.app.ui.admin.courses.CourseViewModel

// The four course screens share the activity's CourseViewModel, so a save or delete reloads the
// list that the admin goes back to.
@Composable
private fun courseViewModel(): CourseViewModel = hiltViewModel(LocalContext.current as ComponentActivity)

/**
 * Remembered, so recompositions keep the value read on first composition; a missing courseId
 * becomes an empty string.
 */
@Composable
private fun courseIdOf(navController: NavHostController): String =
    remember { navController.currentBackStackEntry?.arguments?.getString("courseId").orEmpty() }

@Composable
fun AdminCoursesRoute(navController: NavHostController) {
    AdminCoursesScreen(
        courseViewModel(),
        onBack = { navController.popBackStack() },
        onCreate = { navController.navigate(Routes.ADMIN_COURSE_CREATE) },
        onNavigateToDetail = { navController.navigate(Routes.courseDetailRoute(it)) },
        onNavigateToEdit = { navController.navigate(Routes.courseEditRoute(it)) },
    )
}

@Composable
fun AdminCourseCreateRoute(navController: NavHostController) {
    // The create route passes no id, while the edit route reuses the same form with the id read
    // from its entry.
    AdminCourseFormScreen(courseViewModel(), courseId = null, onBack = { navController.popBackStack() })
}

@Composable
fun AdminCourseEditRoute(navController: NavHostController) {
    AdminCourseFormScreen(courseViewModel(), courseIdOf(navController), onBack = { navController.popBackStack() })
}

@Composable
fun AdminCourseDetailRoute(navController: NavHostController) {
    AdminCourseDetailScreen(
        courseViewModel(),
        courseIdOf(navController),
        onBack = { navController.popBackStack() },
        onEdit = { navController.navigate(Routes.courseEditRoute(it)) },
    )
}
