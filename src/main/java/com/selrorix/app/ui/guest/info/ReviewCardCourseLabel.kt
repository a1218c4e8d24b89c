/*
 * Draws a testimonial's course name as one small, semi-bold line tinted with the card's colour.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorix.app.content.Testimonial

internal class ReviewCardCourseLabel(private val testimonial: Testimonial, private val cardColor: Color) {
    @Composable
    operator fun invoke() {
        // maxLines = 1 with Ellipsis overflow keeps the label one row high, so a long course name
        // ends in an ellipsis instead of wrapping onto a second line.
        Text(
            text = testimonial.courseName,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
            color = cardColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
