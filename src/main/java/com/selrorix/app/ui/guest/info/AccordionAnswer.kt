/*
 * Draws the expanded body of an FAQ entry: a faint divider, the plain answer text, then a tinted
 * rounded chip that holds the entry's category through CategoryLabel. The composable is an
 * extension on AnimatedVisibilityScope, so it can only be called from inside an
 * animated-visibility content block. It reads nothing but its constructor values and the current
 * Material theme.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.content.Faq

internal class AccordionAnswer(private val plainAnswer: String, private val faq: Faq) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
            )

            Text(
                text = plainAnswer,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                lineHeight = 20.sp,
            )

            // Together with the Surface's 8.dp top padding, this gives 12.dp in all between the
            // answer text and the category chip.
            Spacer(Modifier.height(4.dp))

            // The half-alpha container colour keeps the chip faint, and CategoryLabel draws its
            // text in onPrimaryContainer to match this container.
            val labelColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)

            Surface(
                color = labelColor,
                shape = RoundedCornerShape(6.dp),
                modifier = Modifier.padding(top = 8.dp),
            ) {
                CategoryLabel(faq = faq).invoke()
            }
        }
    }
}
