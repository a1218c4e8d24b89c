/*
 * Builds a click callback that stores the given submission as the selected one.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

fun SelectSubmissionAction(
    sub: QrFeeSubmission,
    selectedSubmission: MutableState<QrFeeSubmission?>
): () -> Unit = { selectedSubmission.value = sub }
