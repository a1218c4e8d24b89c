/*
 * Lays out the feedback card body as a heading, a short blurb and a row of two equal-width
 * buttons. The bug button calls onReport with "bug" and the feature button calls it with
 * "feature". The ColumnScope receiver means the function must be called from a column-shaped slot
 * such as a Card's content.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.selrorix.app.ui.theme.amiriFamily

/**
 * Body of the feedback card; it only passes the chosen report type to onReport, and whoever owns
 * that decides how the dialog opens.
 */
@Composable
internal fun ColumnScope.GuestHomeFeedbackCardContent(
    onReport: (String) -> Unit,
) {
    // This inner Column holds the 18dp padding. No ColumnScope-specific modifier from the receiver
    // is used here.
    Column(modifier = Modifier.padding(18.dp)) {
        // Bold Amiri heading, drawn in a fixed light colour over the dark container that the card
        // sets.
        Text(
            text = "💡 Have an Idea or Found an Issue?",
            color = Color(0xFFFDE68A),
            fontSize = 18.sp,
            fontFamily = amiriFamily,
            fontWeight = FontWeight.Bold,
        )
        // The 4dp gap here and the 12dp gap before the buttons set the vertical rhythm: heading,
        // blurb, then actions.
        Spacer(modifier = Modifier.height(4.dp))
        // White at 88% alpha sets the blurb slightly below the heading. A 17sp line height on 12sp
        // text adds extra spacing when the sentence wraps.
        Text(
            text = "Help us improve the Sample Academy Online App! Report any bug or suggest a new Islamic feature directly to our Admin team.",
            color = Color.White.copy(alpha = 0.88f),
            fontSize = 12.sp,
            lineHeight = 17.sp,
        )
        // In the row below, both buttons use weight(1f), so they split the width left after the
        // 10dp gap evenly. For example, a 300dp row gives each button 145dp.
        Spacer(modifier = Modifier.height(12.dp))

        // Dual Button Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // BUTTON 1: Report Bug
            Button(
                onClick = { onReport("bug") },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFDC2626)
                ),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 9.dp)
            ) {
                // Zero horizontal content padding gives the label the whole half-width. maxLines =
                // 1 keeps it on one line instead of wrapping on narrow screens.
                Text("🐞 Report a Bug", color = Color.White, fontSize = 11.sp, maxLines = 1)
            }

            // BUTTON 2: Request New Feature
            Button(
                onClick = { onReport("feature") },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFD4A359)
                ),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 9.dp)
            ) {
                // This button is sized and padded like the bug button. Its only behavioural
                // difference is the "feature" string it passes to onReport.
                Text("✨ Request Feature", color = Color.White, fontSize = 11.sp, maxLines = 1)
            }

        }
    }
}
