/*
 * Wraps GuestHomeFeedbackCardContent in a Material3 Card that fills the list item's width. The
 * Card's content slot supplies the ColumnScope that the content function requires.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Lazy list item for the guest home feedback card; each button hands its report type to onReport.
 */
@Composable
internal fun LazyItemScope.GuestHomeFeedbackCard(
    onReport: (String) -> Unit,
) {
    // The padding comes after fillMaxWidth, so the card is inset 16dp on each side from the item's
    // edges and keeps 6dp from the items above and below. The border colour is drawn at half
    // opacity.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFF042F2E)
        ),
        border = BorderStroke(1.dp, Color(0xFF34D399).copy(alpha = 0.5f)),
        content = { GuestHomeFeedbackCardContent(onReport) },
    )
}
