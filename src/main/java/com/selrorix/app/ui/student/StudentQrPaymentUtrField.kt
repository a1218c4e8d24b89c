/*
 * Renders one full-width, single-line text field for a UTR transaction ID. It is bound two-way to
 * a MutableState held by the caller.
 */
package com.selrorix.app.ui.student

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class StudentQrPaymentUtrField(
    private val utrNumberDelegate: MutableState<String>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        OutlinedTextField(
            value = utrNumberDelegate.value,
            onValueChange = { utrNumberDelegate.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("UTR Transaction ID") },
            placeholder = { Text("Enter UTR code") },
            singleLine = true
        )
    }
}
