/*
 * Immutable screen state for the first enrolment step, holding the course list, the chosen
 * course's details, region and country, three agreement flags, and loading and error status.
 */
package com.selrorix.app.ui.enrol

import com.selrorix.app.data.model.Course

/**
 * Defaults give no courses, an India region, and all three agreement flags false; as a data class,
 * changed states are made with copy.
 */
data class EnrolStep1State(
    val courses: List<Course> = emptyList(),
    val selectedCourseId: String = "",
    val selectedCourseName: String = "",
    val selectedCourseMethod: String = "",
    val selectedCourseLanguage: String = "",
    val selectedCourseDuration: String = "",
    val regionType: String = "INDIA",
    val country: String = "India",
    val countryCode: String = "IN",
    val termsAccepted: Boolean = false,
    val processingFeeAgreed: Boolean = false,
    val cancellationTermsAgreed: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null
)
