package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The explicit 11sp bold size and weight override only those fields of the inherited text style.
 */
internal val CustomizeLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Customize",
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}
