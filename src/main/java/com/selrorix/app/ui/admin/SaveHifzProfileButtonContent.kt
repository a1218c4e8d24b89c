/*
 * Button row content showing the Save Hifz Profile caption at the default text size.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val SaveHifzProfileButtonContent: @Composable RowScope.() -> Unit =
    { Text("Save Hifz Profile") }
