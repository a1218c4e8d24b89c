/*
 * Shows the still-have-questions card and wires up its two actions. One calls openWhatsApp with
 * the Context and a preset message. The other passes the route "guest_contact" to onNavigate.
 */
package com.selrorix.app.ui.guest.info

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.selrorix.app.ui.guest.openWhatsApp

/** Still have questions card. */
internal class ContactCardContent(
    private val onNavigate: (String) -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val onWhatsApp = {
            openWhatsApp(context, "Assalamu Alaikum, I have a question about Northwind Academy courses.")
        }
        val onContactForm = { onNavigate("guest_contact") }
        FqStillHaveQuestionsCard(onWhatsApp = onWhatsApp, onContactForm = onContactForm)
    }
}
