/*
 * Holds the notification center's fixed composable pieces: button labels, filter labels and two
 * close icons. Each is a lambda stored in a property of a singleton object, created once and
 * reused by every caller. The RowScope lambdas must run inside a row-scoped slot such as a
 * button's content, where they lay out an icon, a spacer and a text. The others emit a single Text
 * or Icon. Nothing here holds state or depends on call order.
 */
package com.selrorix.app.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material.icons.filled.Reply
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable contents used by the in-app notification center.
object `ComposableSingletons$InAppNotificationCenterKt` {

    /**
     * Unlike the label icons, this one has a content description, so screen readers announce it as
     * "Close".
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "Close", Modifier.size(18.dp), tint = Color.White)
    }

    /**
     * The icon passes a null description because the text beside it already names the action.
     */
    internal val markAllReadLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.DoneAll, null, Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("Mark all read", fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }

    internal val clearAllLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.DeleteSweep, null, Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text("Clear all", fontSize = 12.sp)
    }

    /**
     * These labels have no RowScope receiver, so any plain composable slot can host them. The
     * escaped characters at the start of each string are shown as part of the text.
     */
    internal val salahAlertsLabel: @Composable () -> Unit = {
        Text("\uD83D\uDD4C Salah Alerts")
    }

    internal val academicReportsLabel: @Composable () -> Unit = {
        Text("\uD83D\uDCDA Academic & Reports")
    }

    internal val feesDuesLabel: @Composable () -> Unit = {
        Text("\uD83D\uDCB3 Fees & Dues")
    }

    internal val adminMonitoringLabel: @Composable () -> Unit = {
        Text("\uD83D\uDEE1\uFE0F Admin Monitoring")
    }

    /**
     * Color(Long) reads the value as packed ARGB, so only the icon takes that tint while the text
     * stays white.
     */
    internal val openPdfReportLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Download, null, Modifier.size(15.dp), tint = Color(4292125529L))
        Spacer(Modifier.width(6.dp))
        Text("Open PDF Report", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The card actions use a 15dp icon and a 6dp gap, against 16dp and 4dp in the header actions.
     */
    internal val payFeeOnlineLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Payment, null, Modifier.size(15.dp), tint = Color.White)
        Spacer(Modifier.width(6.dp))
        Text("Pay Fee Online", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * With no tint or text color, the icon and text take the content color of the enclosing
     * composable.
     */
    internal val replyInHelpdeskLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Reply, null, Modifier.size(15.dp))
        Spacer(Modifier.width(6.dp))
        Text("Reply in Helpdesk", fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }

    internal val watchLessonLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.PlayArrow, null, Modifier.size(15.dp))
        Spacer(Modifier.width(6.dp))
        Text("Watch Lesson", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * This is slightly smaller than its siblings, with a 14dp icon and 11.5sp text.
     */
    internal val sendStudyNudgeLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Send, null, Modifier.size(14.dp))
        Spacer(Modifier.width(6.dp))
        Text("Send Study Nudge", fontSize = 11.5.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The text has no font weight, so it uses the default weight, unlike the bold or semibold
     * labels.
     */
    internal val trackWaybillLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Search, null, Modifier.size(14.dp))
        Spacer(Modifier.width(6.dp))
        Text("Track Waybill", fontSize = 12.sp)
    }

    /**
     * White at 60% alpha makes this icon fainter than closeIcon, and its description reads
     * "Dismiss".
     */
    internal val dismissIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "Dismiss", Modifier.size(16.dp), tint = Color.White.copy(alpha = 0.6f))
    }
}
