package com.selrorix.app.ui.guest.info

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.selrorix.app.ui.guest.openUrl

/**
 * Lazy list item whose card opens a maps search for the address.
 */
private class ContactScreenAddressItem(
    private val context: Context,
) : Function3<LazyItemScope, Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        // The query uses '+' for spaces, so the URL needs no extra encoding.
        CtAddressCard(onClick = {
            openUrl(
                context,
                "https://maps.google.com/?q=Samastipur+Bihar",
            )
        })
    }
}
