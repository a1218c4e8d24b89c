package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ContactFormSectionItem {
    /**
     * A parameterless lazy list item that delegates to the contact form section.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        CtContactFormSection()
    }
}
