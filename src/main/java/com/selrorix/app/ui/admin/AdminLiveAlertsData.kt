package com.selrorix.app.ui.admin

/** Unified container for all live and active alerts */
data class AdminLiveAlertsData(
        val totalUnreadAlerts: Int = 0,
        val unreadChatsCount: Int = 0,
        val newAdmissionsCount: Int = 0,
        val newDemosCount: Int = 0,
        val newContactsCount: Int = 0,
        val activeVisitorsCount: Int = 0,
        val recentChats: List<AdminAiChatAlert> = emptyList(),
        val admissions: List<AdminAdmissionAlertItem> = emptyList(),
        val demoRequests: List<AdminDemoAlertItem> = emptyList(),
        val contacts: List<AdminContactAlertItem> = emptyList(),
        val activeVisitors: List<AdminVisitorAlertItem> = emptyList()
)
