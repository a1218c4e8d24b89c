/*
 * Holds composable lambdas for home-screen sections as object fields, so each lambda is built once
 * and the same instance is reused on every call. Each one runs in its caller's scope: a Row slot,
 * an AnimatedContent slot that receives a string, or a Column slot. The stats row passes fixed
 * figures to AnimatedCountUpStat, and the skeleton draws placeholder blocks in a theme surface
 * colour.
 */
package com.selrorix.app.ui.guest.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object `ComposableSingletons$HomeSections1Kt` {
    /**
     * maxLines = 1 keeps the label on a single line, so a narrow container cuts the text short
     * instead of growing taller.
     */
    internal val exploreCoursesLabel: @Composable RowScope.() -> Unit = {
        Text(
            "Explore Courses",
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }

    /**
     * AnimatedContent calls this with its current target string. The phrase gets two spaces and a
     * star glyph on each side and is drawn in a fixed ARGB colour that ignores the theme.
     */
    internal val hijriDateText: @Composable AnimatedContentScope.(String) -> Unit = { phrase: String ->
        Text(
            "\u2726  " + phrase + "  \u2726",
            color = Color(0xFFE5C46D),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

    /**
     * Four stats sit between three dividers. Each stat has weight 1f, so they share equally the
     * width left after the dividers and the 8dp side padding.
     */
    internal val statsRow: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedCountUpStat(320f, false, "+", "Students", Modifier.weight(1f))
            VerticalDivider(
                modifier = Modifier.height(26.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f)
            )
            AnimatedCountUpStat(15f, false, "+", "Countries", Modifier.weight(1f))
            VerticalDivider(
                modifier = Modifier.height(26.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f)
            )
            // This is the only fractional target (4.9f), the only one passed true, and the only
            // one with a star suffix instead of "+".
            AnimatedCountUpStat(4.9f, true, "\u2605", "Rating", Modifier.weight(1f))
            VerticalDivider(
                modifier = Modifier.height(26.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f)
            )
            AnimatedCountUpStat(7f, false, "+", "Years", Modifier.weight(1f))
        }
    }

    // Skeleton card: an image block followed by two shorter text lines.
    internal val skeletonCardContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(12.dp)) {
            // With the spacers, the block heights add up to 130 + 10 + 16 + 6 + 14 = 176dp. The
            // 12dp padding on top and bottom brings the card to 200dp.
            Box(
                Modifier.fillMaxWidth()
                    .height(130.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            )
            Spacer(Modifier.height(10.dp))
            // The widths 0.8f and 0.5f are fractions of the padded column width, so the two text
            // lines have different lengths.
            Box(
                Modifier.fillMaxWidth(0.8f)
                    .height(16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            )
            Spacer(Modifier.height(6.dp))
            Box(
                Modifier.fillMaxWidth(0.5f)
                    .height(14.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            )
        }
    }
}
