/*
 * Renders a full-width, single-line text field bound to a caller-owned MutableState holding the
 * meeting link. Each edit is written back into that state, which drives recomposition with the new
 * text.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Suppress("BracesOnWhenStatements", "UnnecessaryParentheses")
internal class MeetingUrlField(
    private val meetingUrlState: MutableState<String>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        OutlinedTextField(
            value = meetingUrlState.value,
            onValueChange = { meetingUrlState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = `ComposableSingletons$AdminPortalViewsKt`.meetingLinkLabel,
            placeholder = `ComposableSingletons$AdminPortalViewsKt`.meetingLinkPlaceholder,
            singleLine = true
        )
    }
}
