/*
 * Holds the label, icon and click action for one quick-access entry.
 */
package com.selrorix.app.ui.guest.home

import androidx.compose.ui.graphics.vector.ImageVector

internal data class QuickAccessItem(val label: String, val icon: ImageVector, val onClick: () -> Unit)
