/*
 * Launches external apps for dialling, email, web links and chat. Each call runs inside
 * runCatching, so a device with no matching app does nothing instead of crashing.
 * FLAG_ACTIVITY_NEW_TASK lets these calls start from a non-Activity context.
 */
package com.selrorix.app.ui.guest

import android.content.Context
import android.content.Intent
import android.net.Uri

fun openDial(context: Context, number: String) {
    runCatching {
        context.startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

fun openEmail(context: Context, email: String, subject: String = "") {
    runCatching {
        val uri = Uri.parse(
            "mailto:$email" + if (subject.isNotBlank()) "?subject=${Uri.encode(subject)}" else ""
        )
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

fun openUrl(context: Context, url: String) {
    runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** Opens a WhatsApp chat with the academy ([Brand.WHATSAPP]), the message filled in. */
fun openWhatsApp(context: Context, message: String) {
    // The message is percent-encoded so line breaks and spaces survive inside the text parameter.
    openUrl(context, "${Brand.WHATSAPP}?text=${Uri.encode(message)}")
}
