/*
 * Holds fixed composable lambdas that each render one text label, so form fields and buttons can
 * reuse the same instances rather than build new ones.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

public object `ComposableSingletons$AdminPortalViewsKt` {
  internal val titleLabel: @Composable () -> Unit = { Text("Title") }

  internal val meetingLinkLabel: @Composable () -> Unit = { Text("Meeting Link") }

  internal val meetingLinkPlaceholder: @Composable () -> Unit = { Text("https://zoom.us/j/…") }

  internal val scheduledTimeLabel: @Composable () -> Unit = { Text("Scheduled Time (e.g. Friday 8:00 PM)") }

  internal val messageLabel: @Composable () -> Unit = { Text("Message") }

  /**
   * Has a RowScope receiver, so it fits only slots that supply one, as Material buttons do for
   * their content.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
}

/**
 * Refers to the object's lambda rather than copying its text, so editing the label there changes
 * this alias too.
 */
internal val broadcastMessageLabel = `ComposableSingletons$AdminPortalViewsKt`.messageLabel

internal val broadcastCancelLabel = `ComposableSingletons$AdminPortalViewsKt`.cancelLabel
