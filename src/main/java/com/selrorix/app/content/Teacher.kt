/*
 * Holds one teacher's profile as immutable data, with equality, hashing and copy derived from all
 * twelve constructor properties.
 */
package com.selrorix.app.content

data class Teacher(
    val name: String,
    val title: String,
    val specialization: String,
    val qualification: String,
    val experienceYears: Int,
    val bio: String,
    val languages: List<String>,
    val coursesCount: Int,
    val studentsCount: Int,
    val colorHex: String,
    val initials: String,
    val isFounder: Boolean
)
