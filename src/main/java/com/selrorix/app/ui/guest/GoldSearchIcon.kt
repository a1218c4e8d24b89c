package com.selrorix.app.ui.guest

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Leading search icon of the search field.
 */
internal val GoldSearchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "Search",
        tint = Color(0xFFD4AF37),
    )
}
