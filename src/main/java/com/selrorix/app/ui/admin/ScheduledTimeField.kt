/*
 * Renders a full-width, single-line text field that edits a caller-owned scheduled-time string.
 * The text is stored exactly as typed, with no parsing or format check, so any validation has to
 * happen where the state is read.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Suppress("BracesOnWhenStatements", "UnnecessaryParentheses")
internal class ScheduledTimeField(
    private val scheduledTimeState: MutableState<String>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        OutlinedTextField(
            value = scheduledTimeState.value,
            onValueChange = { scheduledTimeState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = `ComposableSingletons$AdminPortalViewsKt`.scheduledTimeLabel,
            singleLine = true
        )
    }
}
