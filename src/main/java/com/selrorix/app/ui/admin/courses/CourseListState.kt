/*
 * Holds the course list screen's state: loaded courses, loading and error flags, search text, and
 * method and status filters that default to the "All" labels.
 */
package com.selrorix.app.ui.admin.courses

import com.selrorix.app.data.model.Course

data class CourseListState(
    val courses: List<Course> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val searchQuery: String = "",
    val selectedMethodFilter: String = "All Methods",
    val selectedStatusFilter: String = "All Status"
)
