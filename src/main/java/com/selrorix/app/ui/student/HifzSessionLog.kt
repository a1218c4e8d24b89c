package com.selrorix.app.ui.student

// ─── Hifz Session Model ───────────────────────────────────────────────────────

data class HifzSessionLog(
    val id: Long,
    val sessionDate: String,
    val attendanceStatus: String,
    val sabaqPortion: String,
    val sabqiPortion: String,
    val manzilPortion: String,
    val newMemorizationScore: Int,
    val revisionScore: Int,
    val tajweedScore: Int,
    val fluencyScore: Int,
    val remarks: String,
    val recordedBy: String,
)
