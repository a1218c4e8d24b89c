/*
 * Renders an FAQ answer as content for an animated visibility block: a faint divider, the answer
 * text, and a tinted badge holding the category label. The class implements a composable function
 * type that takes an AnimatedVisibilityScope, so an instance can be passed wherever such a content
 * lambda is expected.
 */
package com.selrorix.app.ui.guest.home

import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.content.Faq

internal class Hs3FaqAnswerContent(
    private val plainAnswer: String,
    private val faq: Faq,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) { Column() { HorizontalDivider(
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                )
                // The text comes from plainAnswer, not from faq, which only supplies the badge's
                // category.
                Text(
                    text = plainAnswer,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 19.sp,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The half-transparent primaryContainer background matches the onPrimaryContainer
                // text colour used by the label inside.
                Surface(
                    shape = RoundedCornerShape(6.dp),
                    color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f),
                ) { Hs3FaqCategoryLabel(faq)() } } }
}
