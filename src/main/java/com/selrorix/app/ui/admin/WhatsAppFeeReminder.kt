/*
 * Opens WhatsApp to the student's phone with a message about their tuition fee.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import com.selrorix.app.ui.common.openWhatsAppDirect

/**
 * The text is built on each invocation; only a feeStatus equal to Paid, ignoring case, gives the
 * thank-you, any other value gives the pending reminder, and toInt truncates the fee, so 1500.75
 * shows as 1500.
 */
internal fun WhatsAppFeeReminder(stu: AdminStudent, context: Context) = { -> val msg = if (stu.feeStatus.equals("Paid", ignoreCase = true)) "Assalamu Alaikum ${stu.name} (${stu.admissionNumber}), JazakAllahu Khairan! Your tuition fee (${stu.symbol}${stu.monthlyFee.toInt()}) is marked Paid at Example Academy." else "Assalamu Alaikum ${stu.name} (${stu.admissionNumber}), gentle reminder from Example Academy that your monthly tuition fee (${stu.symbol}${stu.monthlyFee.toInt()}) is pending. You can pay via QR Code in the app or at https://academy.example/student/fees"
                openWhatsAppDirect(context, stu.phone, msg)
    }
