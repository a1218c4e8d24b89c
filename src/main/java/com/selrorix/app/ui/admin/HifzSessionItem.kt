/*
 * Renders one recorded hifz session as a padded column. It shows the date and attendance badge,
 * the sabaq, sabqi and manzil portions, the mistake count and four scores, an optional remark and
 * a delete button. Deleting runs in the caller's coroutine scope. It passes the student's id and
 * the session's id to the delete API, then calls onReload so the caller can refresh its list.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

@Composable
internal fun HifzSessionItem(
    sess: AdminStudentHifzSessionItem,
    scope: kotlinx.coroutines.CoroutineScope,
    stu: AdminStudentDetail,
    onReload: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = sess.sessionDate,
                fontWeight = FontWeight.Bold,
                fontSize = 13.sp
            )
            StatusBadge(sess.attendanceStatus)
        }
        // A blank portion prints as a dash, so all three labels stay in place even when a portion
        // was not entered.
        Text(
            text = "Sabaq: ${sess.sabaqPortion.ifBlank { "—" }} · Sabqi: ${sess.sabqiPortion.ifBlank { "—" }} · Manzil: ${sess.manzilPortion.ifBlank { "—" }}",
            fontSize = 11.sp
        )
        // S, R, T and F are, in order, the new memorization, revision, tajweed and fluency scores,
        // and a null score prints as a dash.
        Text(
            text = "Mistakes: ${sess.mistakeCount} · Scores: S:${sess.newMemorizationScore ?: "—"} R:${sess.revisionScore ?: "—"} T:${sess.tajweedScore ?: "—"} F:${sess.fluencyScore ?: "—"}",
            fontSize = 11.sp,
            color = Color.Gray
        )
        // The remark line appears only when the remark holds non-whitespace text.
        if (sess.remarks.isNotBlank()) {
            Text(text = "Remark: ${sess.remarks}", fontSize = 11.sp, color = AmberWarn)
        }
        TextButton(
            onClick = {
                scope.launch {
                    // The delete call's return value is ignored, and onReload runs once the call
                    // returns.
                    deleteAdminStudentHifzSessionApi(stu.id, sess.id)
                    onReload()
                }
            }
        ) {
            Text("Delete Session", color = RoseError, fontSize = 11.sp)
        }
    }
}
