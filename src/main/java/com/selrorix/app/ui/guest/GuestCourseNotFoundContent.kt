/*
 * Fills a not-found card with a centered glyph, title, explanation and one button, laid out in an
 * inner padded Column; its receiver is ColumnScope, so it can only be called inside a Column, and
 * its only action returns control to the caller through onBack.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

/** Card content of [GuestCourseDetailScreen] shown when the course can't be found. */
@Composable
internal fun ColumnScope.GuestCourseNotFoundContent(
    onBack: () -> Unit,
) {
    // Children are centered horizontally inside 28dp of padding, and Arrangement.Top stacks them
    // from the top rather than spreading them out.
    Column(
        modifier = Modifier.padding(28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("\uD83D\uDCDA", fontSize = 48.sp)
        // Spacers set the gaps: 16dp under the glyph, 8dp between title and body, and 20dp before
        // the button.
        Spacer(Modifier.height(16.dp))
        // The title uses amiriFamily at 22sp bold, while the body takes its style from the theme
        // typography.
        Text(
            text = "Course Not Found",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 22.sp,
            fontFamily = amiriFamily,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(8.dp))
        // The two sentences are joined with + into one string, so they wrap and center as a single
        // paragraph.
        Text(
            text = "The requested course could not be located. " +
                "It may have been renamed or temporarily archived.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(20.dp))
        // Despite the Browse Courses label, the button only invokes onBack, so the caller decides
        // where it leads.
        Button(
            onClick = onBack,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
        ) {
            Text("Browse Courses")
        }
    }
}
