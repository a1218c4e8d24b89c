package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * RowScope receiver places this text inside a button or row slot.
 */
internal val SendNotificationLabel: @Composable RowScope.() -> Unit = {
  Text(
    text = "Send Notification"
  )
}
