/*
 * Shows a product type's label text, bold when it is selected and medium weight otherwise, so only
 * the font weight marks the selection.
 */
package com.selrorix.app.ui.guest

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun ProductTypeLabel(
    isSelected: Boolean,
    displayLabel: String,
) {
    Text(
        text = displayLabel,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
    )
}
