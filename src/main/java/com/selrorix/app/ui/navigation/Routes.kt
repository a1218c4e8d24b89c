/*
 * Defines the string route for each navigation destination, grouped by the kind of user who
 * reaches it. Constants with a {name} segment or query are patterns, and the helper functions
 * build concrete routes for them by pasting values into the same literal prefixes. The helpers
 * repeat those prefixes instead of deriving them from the constants, so a renamed pattern must be
 * changed in its helper too. dashboardRoute picks the landing route for a signed-in role.
 */
package com.selrorix.app.ui.navigation

import com.selrorix.app.data.model.UserRole

object Routes {
    // ── Shared ────────────────────────────────────────────────────
    const val MPIN_SETUP   = "mpin_setup"
    const val MPIN_LOGIN   = "mpin_login"
    const val ROLE_SELECTION = "role_selection"
    const val SPLASH         = "splash"
    const val BIOMETRIC_SETUP = "biometric_setup"

    // ── Guest ─────────────────────────────────────────────────────
    const val GUEST_HOME           = "guest_home"
    const val GUEST_COURSES        = "guest_courses"
    /**
     * The braced segment is a path argument that guestCourseRoute fills, giving "guest_course/42"
     * for id "42".
     */
    const val GUEST_COURSE_DETAIL  = "guest_course/{courseId}"
    const val GUEST_SHOP           = "guest_shop"
    const val GUEST_PRODUCT_DETAIL = "guest_product/{productId}"
    const val GUEST_ABOUT          = "guest_about"
    const val GUEST_CONTACT        = "guest_contact"
    const val GUEST_REVIEWS        = "guest_reviews"
    const val GUEST_FAQ            = "guest_faq"
    const val GUEST_POLICY         = "guest_policy/{type}"
    const val GUEST_TRACK          = "guest_track"
    const val GUEST_CUSTOM_SYLLABUS = "guest_custom_syllabus"
    const val GUEST_CERTIFICATE    = "guest_certificate"
    const val GUEST_THEME          = "guest_theme"

    // ── Enrolment ─────────────────────────────────────────────────
    const val ENROL         = "enrol"
    /**
     * Both values are query arguments, so enrolRoute can leave courseId empty while still sending
     * the india flag.
     */
    const val ENROL_PATTERN = "enrol?courseId={courseId}&india={india}"

    // ── Auth ──────────────────────────────────────────────────────
    const val LOGIN          = "login/{role}"
    const val STUDENT_DASHBOARD = "student_dashboard"

    // ── Admin ─────────────────────────────────────────────────────
    const val ADMIN_DASHBOARD    = "admin_dashboard"
    const val ADMIN_ADMISSIONS   = "admin_admissions"
    const val ADMIN_ADMISSION_DETAIL  = "admin_admission_detail/{admissionId}"
    const val ADMIN_COURSES      = "admin_courses"
    const val ADMIN_COURSE_DETAIL = "admin_course_detail/{courseId}"
    const val ADMIN_COURSE_CREATE = "admin_course_create"
    const val ADMIN_COURSE_EDIT  = "admin_course_edit/{courseId}"
    const val ADMIN_PRODUCTS       = "admin_products"
    const val ADMIN_PRODUCT_DETAIL = "admin_product_detail/{productId}"
    const val ADMIN_PRODUCT_CREATE = "admin_product_create"
    const val ADMIN_PRODUCT_EDIT   = "admin_product_edit/{productId}"

    // ── Customer ──────────────────────────────────────────────────
    const val CUSTOMER_DASHBOARD = "customer_dashboard"

    // ── Route helpers ─────────────────────────────────────────────
    fun loginRoute(role: String)   = "login/$role"
    /**
     * Each UserRole shown here maps to its own dashboard constant, for example STUDENT to
     * "student_dashboard".
     */
    fun dashboardRoute(role: UserRole) = when (role) {
        UserRole.ADMIN    -> ADMIN_DASHBOARD
        UserRole.STUDENT  -> STUDENT_DASHBOARD
        UserRole.CUSTOMER -> CUSTOMER_DASHBOARD
    }
    /**
     * Each admin helper fills the single braced argument of its matching pattern constant, so
     * productEditRoute("p7") gives "admin_product_edit/p7".
     */
    fun productEditRoute(productId: String)      = "admin_product_edit/$productId"
    fun productDetailRoute(productId: String)    = "admin_product_detail/$productId"
    fun courseEditRoute(courseId: String)        = "admin_course_edit/$courseId"
    fun courseDetailRoute(courseId: String)      = "admin_course_detail/$courseId"
    fun admissionDetailRoute(admissionId: String) = "admin_admission_detail/$admissionId"
    /**
     * A null courseId becomes an empty value, so enrolRoute(null, true) gives
     * "enrol?courseId=&india=true".
     */
    fun enrolRoute(courseId: String?, isIndia: Boolean) =
        "enrol?courseId=${courseId ?: ""}&india=$isIndia"
    fun policyRoute(type: String)                = "guest_policy/$type"
    fun guestCourseRoute(id: String)             = "guest_course/$id"
    fun guestProductRoute(id: String)            = "guest_product/$id"
}
