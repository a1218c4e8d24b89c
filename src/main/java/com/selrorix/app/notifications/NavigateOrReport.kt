/*
 * Action handler that first marks the notification read and then routes its target. The
 * MONTHLY_REPORT target builds a PDF report and opens it. Any other target goes to the navigation
 * callback, and the screen is then dismissed.
 */
package com.selrorix.app.notifications

import android.content.Context

internal class NavigateOrReport(
    private val manager: AppNotificationManager,
    private val item: AppNotification,
    private val context: Context,
    private val onNavigateToAction: (String, String?) -> Unit,
    private val onDismiss: () -> Unit
) : Function2<String, String?, Unit> {
    override fun invoke(target: String, data: String?) {
        val actionData: String? = data
        val actionTarget: String = target
        manager.markAsRead(item.id)
        if (actionTarget == "MONTHLY_REPORT") {
            val file = MonthlyReportPdfGenerator.generateMonthlyReport(context)
            // If report generation returns no file, nothing opens. This branch does not dismiss in
            // either case.
            if (file != null) {
                MonthlyReportPdfGenerator.openReportPdf(context, file)
            }
        } else {
            onNavigateToAction(actionTarget, actionData)
            onDismiss()
        }
    }
}
