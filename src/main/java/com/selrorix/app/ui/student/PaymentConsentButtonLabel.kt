/*
 * Shows the payment consent button label, reading the shared submitting flag so the text switches
 * to a progress wording while a submission runs.
 */
package com.selrorix.app.ui.student

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.SubmitButtonLabel(isSubmitting: MutableState<Boolean>) {
    Text(
        text = if (isSubmittingNow(isSubmitting)) "Submitting..." else "✅ Submit Payment Consent to Admin",
        color = Color.White,
        fontWeight = FontWeight.ExtraBold
    )
}

/**
 * Reading value during composition subscribes the caller, so each change to the flag recomposes
 * the label.
 */
private fun isSubmittingNow(isSubmitting: MutableState<Boolean>): Boolean = isSubmitting.value
