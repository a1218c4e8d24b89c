/*
 * Resends a student's welcome through the admin API, shows the reply in a long toast, then calls
 * onReload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

suspend fun resendStudentWelcome(stu: AdminStudentDetail, context: Context, onReload: () -> Unit) {
    val res = resendAdminStudentWelcomeApi(stu.id)
    // A null reply shows Done, and a reply without a message key shows the fallback text.
    val msg = res?.optString("message", "Reset & resent!") ?: "Done"
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    onReload()
}
