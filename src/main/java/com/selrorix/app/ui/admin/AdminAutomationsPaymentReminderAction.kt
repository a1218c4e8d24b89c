/*
 * Builds a fee reminder from a candidate student's details and opens WhatsApp with it, addressed
 * to the student's phone, as a no-argument callback.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import com.selrorix.app.ui.common.openWhatsAppDirect

internal class AdminAutomationsPaymentReminderAction(
    private val stu: AutoCandidateStudent,
    private val context: Context,
) : Function0<Unit> {

    override fun invoke() {
        // toInt truncates monthlyFee, so 1499.75 shows as 1499.
        val msg = "Assalamu Alaikum ${stu.name} (${stu.admissionNumber}), ${stu.daysSinceLastPayment} days have " +
            "completed since your last fee payment (${stu.lastPaidDate}). Please pay ${stu.symbol}${stu.monthlyFee.toInt()} " +
            "via QR Code / Bank Transfer in your portal or submit your Payment Consent form: " +
            "https://www.portal.example/student/fees"
        openWhatsAppDirect(context, stu.phone, msg)
    }
}
