/*
 * Fills a RowScope slot, such as a Button's content, with either a small spinner and "Submitting
 * Review..." or a send icon and the submit label, chosen by isSubmitting. submitReview sets that
 * flag false in its finally block, so the label switches back after any submission, whether it
 * succeeds or fails.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.SubmitButtonContent(isSubmitting: MutableState<Boolean>) {
    // Reading isSubmitting.value here makes this composable recompose whenever the flag changes.
    if (isSubmitting.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(8.dp))
        Text("Submitting Review...")
    } else {
        // The icon has no content description because the Text beside it already names the action
        // for accessibility services.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Send,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text("Submit Review for Moderation")
    }
}
