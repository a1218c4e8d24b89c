/*
 * Builds a click callback that sets selectedSubmission to sub, with the same body as
 * SelectSubmissionAction.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

fun SelectSubmissionFromDetailAction(
    sub: QrFeeSubmission,
    selectedSubmission: MutableState<QrFeeSubmission?>
): () -> Unit = { selectedSubmission.value = sub }
