package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Icon-only refresh; "Refresh" is its content description, the only name screen readers announce.
 * Tinted with BrandGreen and sized 18dp.
 */
val RefreshIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Refresh,
        contentDescription = "Refresh",
        modifier = Modifier.size(18.dp),
        tint = BrandGreen
    )
}
