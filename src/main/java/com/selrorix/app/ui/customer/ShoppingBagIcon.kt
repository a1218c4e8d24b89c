package com.selrorix.app.ui.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shopping bag icon.
 */
@Composable
internal fun ShoppingBagIcon() {
    // Decorative only. The contentDescription is null, so the accompanying label carries the
    // meaning.
    Icon(Icons.Filled.ShoppingBag, contentDescription = null)
}
