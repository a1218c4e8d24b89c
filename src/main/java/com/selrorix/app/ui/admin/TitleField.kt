/*
 * Binds a full-width, single-line text field to the caller's title state, copying each edit
 * straight into that state.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Suppress("BracesOnWhenStatements", "UnnecessaryParentheses")
internal class TitleField(
    private val titleState: MutableState<String>
) {
    /**
     * Because it is declared as a LazyItemScope extension, it can be called only inside a lazy
     * list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        OutlinedTextField(
            value = titleState.value,
            onValueChange = { titleState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = `ComposableSingletons$AdminPortalViewsKt`.titleLabel,
            singleLine = true
        )
    }
}
