/*
 * Draws a small, medium-weight label reading "Category: " followed by the FAQ's category with its
 * first character uppercased. For example, "general" becomes "Category: General", and an empty
 * category leaves just the prefix.
 */
package com.selrorix.app.ui.guest.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.content.Faq

internal class Hs3FaqCategoryLabel(
    private val faq: Faq,
) : @Composable () -> Unit {
    /**
     * Only the first character changes, so "billing FAQ" becomes "Billing FAQ".
     */
    @Composable
    override fun invoke() { Text(
                "Category: ${faq.category.replaceFirstChar { it.uppercase() }}",
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            ) }
}
