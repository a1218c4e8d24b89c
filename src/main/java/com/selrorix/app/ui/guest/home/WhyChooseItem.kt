/*
 * Bundles a title, description and vector icon into one value.
 */
package com.selrorix.app.ui.guest.home

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private, so only code in this same file can refer to it.
 */
private data class WhyChooseItem(
    val title: String,
    val desc: String,
    val icon: ImageVector
)
