/*
 * Builds the hero section's dial, WhatsApp and e-mail actions as positional lambdas for
 * CtHeroSection. Each lambda uses the Context given at construction and runs only on click.
 */
package com.selrorix.app.ui.guest.info

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.ui.guest.openDial
import com.selrorix.app.ui.guest.openEmail
import com.selrorix.app.ui.guest.openWhatsApp

internal class ContactScreenHeroActions(
    private val context: Context,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Arguments in declaration order: dial, WhatsApp, e-mail
        CtHeroSection(
            { openDial(context, "+915550100100") },
            {
                // This greeting asks about courses, unlike the counselor-card greeting, which asks
                // to speak with a counselor.
                openWhatsApp(
                    context,
                    "Assalamu Alaikum, I would like to enquire about Example Academy courses.",
                )
            },
            {
                // The subject line here differs from the counselor card's subject, so the two
                // e-mail entry points can be told apart.
                openEmail(
                    context,
                    "contact@academy.example",
                    "General Enquiry - Example Academy Online",
                )
            },
        )
    }
}
