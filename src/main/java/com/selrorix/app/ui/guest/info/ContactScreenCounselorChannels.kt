/*
 * Supplies the three counselor channels, WhatsApp, dial and e-mail, to CtChannelCardsSection as
 * click lambdas. Each lambda captures the Context given at construction and passes fixed literal
 * arguments.
 */
package com.selrorix.app.ui.guest.info

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.ui.guest.openDial
import com.selrorix.app.ui.guest.openEmail
import com.selrorix.app.ui.guest.openWhatsApp

internal class ContactScreenCounselorChannels(
    private val context: Context,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The phone number and e-mail address here are the same literals used in
        // ContactScreenHeroActions, so changing either means editing both files; only the WhatsApp
        // text and e-mail subject differ.
        CtChannelCardsSection(
            onWhatsApp = {
                openWhatsApp(
                    context,
                    "Assalamu Alaikum, I would like to speak with a counselor.",
                )
            },
            onDial = { openDial(context, "+915550100100") },
            onEmail = {
                openEmail(
                    context,
                    "contact@academy.example",
                    "Enquiry - Example Academy",
                )
            },
        )
    }
}
