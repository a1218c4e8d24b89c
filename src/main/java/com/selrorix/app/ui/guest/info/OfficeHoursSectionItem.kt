/*
 * Wraps CtOfficeHoursSection as a LazyItemScope lambda, ready to pass to a lazy list's item call.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object OfficeHoursSectionItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        CtOfficeHoursSection()
    }
}
