/*
 * Wraps a back callback in a class whose composable invoke draws an arrow icon button that calls
 * onBack when tapped.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Top bar navigation icon back button. */
internal class BackButtonContent(private val onBack: () -> Unit) {
    @Composable
    operator fun invoke() {
        // "Back" is the icon's content description, which accessibility services read out.
        IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, "Back") }
    }
}
