package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Dropdown row label that shows the option string unchanged.
 */
private class CtContactFormOptionText(
    private val option: String,
) : Function2<Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        Text(option)
    }
}
