package com.selrorix.app.ui.student

// ─── Broadcast Model ──────────────────────────────────────────────────────────

data class StudentBroadcastItem(
    val id: Long,
    val title: String,
    val message: String,
    val meetingUrl: String,
    val meetingPlatform: String,
    val scheduledTime: String,
    val createdAt: String,
    val hasJoined: Boolean,
    val joinedAt: String,
)
