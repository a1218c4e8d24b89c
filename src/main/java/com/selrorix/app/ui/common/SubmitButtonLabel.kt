/*
 * Supplies the text inside the submit button's row. It switches between an in-progress message and
 * the normal call to action, based on a shared state flag.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// ─────────────────────────────────────────────
// Submit Button Label — inside the submit Button row
// ─────────────────────────────────────────────

@Composable
internal fun RowScope.SubmitButtonLabel(isSubmitting: MutableState<Boolean>) {
    // Reading isSubmitting.value here recomposes the label whenever submitFeedback sets the flag
    // to true before its network call and back to false afterward.
    Text(
        text = if (isSubmitting.value) "⏳ Submitting..." else "🚀 Submit to Admin Team",
        modifier = Modifier.padding(vertical = 4.dp),
        color = Color.White, fontWeight = FontWeight.ExtraBold
    )
}
