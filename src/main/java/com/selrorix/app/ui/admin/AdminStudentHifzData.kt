/*
 * Bundles one student's Hifz summary for admin views: session and report counts, score averages,
 * the current Juz and Surah position, and the session and report lists themselves.
 */
package com.selrorix.app.ui.admin

/**
 * As a data class, instances compare by value and are changed only through copy().
 */
data class AdminStudentHifzData(
    val sessionCount: Int,
    val completionPercent: Double,
    val reportCount: Int,
    val latestRemark: String,
    val sabaqAvg: Double,
    val revisionAvg: Double,
    val tajweedAvg: Double,
    val fluencyAvg: Double,
    val mistakesAvg: Double,
    val attendanceRate: Double,
    val teacherName: String,
    val startDate: String,
    val currentJuz: Int,
    val currentSurah: String,
    val currentAyahFrom: Int,
    val currentAyahTo: Int,
    val targetCompletionDate: String,
    val status: String,
    val notes: String,
    val sessions: List<AdminStudentHifzSessionItem>,
    val reports: List<AdminStudentHifzReportItem>
)
