/*
 * Draws an approve button's label, either worded and coloured from a review's status or fixed when
 * no review is given.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.ApproveButtonLabel(review: AdminReview) {
    // Any status other than exactly "approved" offers approval.
    val labelText = if (review.status == "approved") "Reject" else "Approve"
    val textColor: Color = if (review.status == "approved") Color(0xFFDC2626) else Color(0xFF15803D)
    Text(labelText, fontSize = 11.sp, color = textColor)
}

@Composable
fun RowScope.ApproveButtonLabel() {
    Text("Approve", fontSize = 12.sp)
}
