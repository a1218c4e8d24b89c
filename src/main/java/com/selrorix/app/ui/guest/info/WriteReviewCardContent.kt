/*
 * Shows the thank-you card after a successful submission: a check icon, a confirmation title and
 * text, and an escaped Unicode line set in amiriFamily. Its button takes the same form states that
 * submitReview uses and puts each one back to its starting value. It also clears isSuccess, the
 * flag that submitReview set to true.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorix.app.ui.theme.amiriFamily

// ---------------------------------------------------------------------------
// Success state — thank-you message and a button that resets the form
// ---------------------------------------------------------------------------

@Composable
internal fun WriteReviewCardContent(
    name: MutableState<String>,
    email: MutableState<String>,
    country: MutableState<String>,
    selectedCourse: MutableState<String>,
    rating: MutableIntState,
    reviewText: MutableState<String>,
    consentChecked: MutableState<Boolean>,
    isSuccess: MutableState<Boolean>,
) {
    // Success card
    Column(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unlike the send icon on the submit button, this icon has a content description, so
        // screen readers announce "Success".
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = "Success",
            modifier = Modifier.size(48.dp),
            tint = RvSuccessGreen,
        )
        Spacer(Modifier.height(10.dp))
        // The title uses the same RvSuccessGreen as the icon, so the two read as one confirmation
        // element.
        Text(
            text = "JazakAllah Khair!",
            color = RvSuccessGreen,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = "Your review has been submitted for moderation. Once verified by our team it will be published, InshaAllah.",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "\u0628\u064e\u0627\u0631\u064e\u0643\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0641\u0650\u064a\u0643\u064e",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 18.sp,
            fontFamily = amiriFamily,
        )
        Spacer(Modifier.height(14.dp))
        // This resets every field, not just isSuccess, so the next review starts empty. Rating
        // goes back to 5 rather than 0, and consentChecked goes back to false, so consent must be
        // given again before the next submission.
        Button(
            onClick = {
                isSuccess.value = false
                name.value = ""
                email.value = ""
                country.value = ""
                selectedCourse.value = ""
                rating.intValue = 5
                reviewText.value = ""
                consentChecked.value = false
            },
            shape = RoundedCornerShape(12.dp),
        ) { Text("Write Another Review") }
    }
}
