/*
 * Builds a click callback that writes key into statusFilter, e.g. "verified".
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

fun SetStatusFilterAction(
    key: String,
    statusFilter: MutableState<String>
): () -> Unit = { statusFilter.value = key }
