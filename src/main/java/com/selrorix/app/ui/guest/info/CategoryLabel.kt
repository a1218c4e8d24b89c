/*
 * Renders a small, medium-weight "Category: …" caption for an FAQ, padded to sit inside a tinted
 * chip.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.content.Faq
import androidx.compose.foundation.layout.padding

internal class CategoryLabel(private val faq: Faq) {
    @Composable
    operator fun invoke() {
        // replaceFirstChar uppercases only the first character and leaves the rest as given, so
        // "gift cards" shows as "Category: Gift cards".
        Text(
            text = "Category: ${faq.category.replaceFirstChar { it.uppercase() }}",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
