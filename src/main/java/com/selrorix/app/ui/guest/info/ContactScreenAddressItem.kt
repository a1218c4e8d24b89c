/*
 * Renders the contact screen's address card as a list item; tapping it passes openUrl the stored
 * context and a fixed map-search URL for the address.
 */
package com.selrorix.app.ui.guest.info

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.ui.guest.openUrl

internal class ContactScreenAddressItem(
    private val context: Context,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The lambda runs only when the card is clicked, so nothing is opened during composition.
        CtAddressCard(onClick = {
            openUrl(
                context,
                "https://maps.google.com/?q=Samastipur+Bihar",
            )
        })
    }
}
