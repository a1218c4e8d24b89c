/*
 * Supplies the top-bar back control: an icon button that calls onBack when tapped, with an
 * auto-mirrored arrow that flips in right-to-left layouts.
 */
package com.selrorix.app.ui.guest

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Back button in the top bar of [GuestCourseDetailScreen]. */
@Composable
internal fun GuestCourseBackIcon(
    onBack: () -> Unit,
) {
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}
