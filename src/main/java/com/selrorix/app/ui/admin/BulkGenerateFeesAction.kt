package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/** Generates fees in bulk for the chosen month and shows the server's message. */
class BulkGenerateFeesAction(
    private val context: Context,
    private val onReload: () -> Unit,
    private val bulkMonth: MutableState<String>,
) {
    suspend operator fun invoke() {
        val res = bulkGenerateAdminFeesApi(bulkMonth.value, true)
        // A null response shows "Done". A response without a message shows the default text.
        Toast.makeText(
            context,
            res?.optString("message", "Bulk fees generated!") ?: "Done",
            Toast.LENGTH_LONG
        ).show()
        onReload()
    }
}
