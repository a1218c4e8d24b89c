/*
 * Shows the step-two error message as a card in the theme's error container colours. It reads
 * state.value.error with a non-null assertion, so a null error at composition throws instead of
 * drawing an empty card.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Only shown by the caller when the state holds an error.
@Composable
internal fun LazyItemScope.ErrorCardItem(state: State<EnrolStep2State>) {
    // The 14.dp corner radius matches the notes text field's shape.
    Card(
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
    ) {
        // The padding sits on the Text, so the message is inset 14.dp from every card edge.
        Text(
            state.value.error!!,
            Modifier.padding(14.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
