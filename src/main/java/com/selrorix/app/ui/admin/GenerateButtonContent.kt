/*
 * Button row content showing the lightning-prefixed Generate caption at 12 sp, held as one shared
 * top-level lambda.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val GenerateButtonContent: @Composable RowScope.() -> Unit =
    {
        Text("⚡ Generate", fontSize = 12.sp)
    }
