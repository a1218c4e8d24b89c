/*
 * Compose UI for the notifications held by AppNotificationManager: a banner for its active banner
 * and a full-screen dialog that lists notifications. Both fetch the manager once through
 * getInstance, keep it with remember and collect its state flows, so anything changed through the
 * manager (dismiss, mark read, clear, delete) redraws them. The dialog narrows the list twice,
 * first by role and then by the category chip held in a MutableState that it shares with the chip
 * classes. categoryOf sorts notification types into SALAH, FEES, ADMIN and ACADEMIC, and that
 * grouping also sets the accent colour of each card.
 */
package com.selrorix.app.notifications

import android.text.format.DateUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The notification just added, for as long as [AppNotificationManager] keeps it as the active
 * banner. A tap dismisses it and hands its action target and data to [onNavigate].
 */
@Composable
fun InAppNotificationBanner(modifier: Modifier = Modifier, onNavigate: (String, String?) -> Unit) {
    val context = LocalContext.current
    // remember keeps one manager across recompositions; getInstance runs only on the first
    // composition.
    val manager = remember { AppNotificationManager.getInstance(context) }
    val banner by manager.activeBanner.collectAsState()
    // With no active banner nothing is drawn; once activeBanner turns non-null, recomposition
    // shows it.
    val notification = banner ?: return
    // The banner is dismissed first, and the tap navigates only when actionTarget is non-null, so
    // a notification without a target is simply dismissed; actionData may be null.
    Surface(
        onClick = {
            manager.dismissBanner()
            notification.actionTarget?.let { onNavigate(it, notification.actionData) }
        },
        modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp).fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = Color(0xFF0F3D2E),
        shadowElevation = 8.dp,
    ) {
        Row(Modifier.padding(start = 14.dp, top = 10.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Notifications, null, tint = Color(0xFFD4A359))
            // weight(1f) gives the texts the width left after the icon, which keeps the dismiss
            // button at the end; the title is cut to one line and the body to two.
            Column(Modifier.weight(1f).padding(horizontal = 10.dp)) {
                Text(notification.title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(notification.body, color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            // This button only dismisses and never navigates.
            IconButton(onClick = { manager.dismissBanner() }, content = `ComposableSingletons$InAppNotificationCenterKt`.dismissIcon)
        }
    }
}

/**
 * The notification centre of [role]: its notifications (an admin's desk sees them all), narrowed
 * by the filter chips. A card's action hands its target and data to [onAction] and
 * [onNavigateAppTarget]; the monthly report opens as a PDF instead.
 */
@Composable
fun InAppNotificationCenterDialog(
    role: NotificationRole,
    onDismiss: () -> Unit,
    onAction: (String, String?) -> Unit = { _, _ -> },
    onNavigateAppTarget: (String, String?) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    val manager = remember { AppNotificationManager.getInstance(context) }
    // This is kept as a State rather than unwrapped, so the derived states below read .value and
    // track changes to the list.
    val notifications = manager.notifications.collectAsState()
    // Keyed on role, so a new role builds a new derived state, while derivedStateOf refilters only
    // when the list changes. For any role other than ADMIN, a notification aimed at that role or
    // at ALL stays, and one aimed at another role is dropped.
    val forRole = remember(role) {
        derivedStateOf {
            notifications.value.filter {
                role == NotificationRole.ADMIN || it.targetRole == role || it.targetRole == NotificationRole.ALL
            }
        }
    }
    // Counts unread items in the role's list only, so the header agrees with what this role can
    // see whatever chip is chosen.
    val unreadCount = remember(role) { derivedStateOf { forRole.value.count { !it.isRead } } }
    // The filter starts at ALL each time the dialog enters composition. It is not keyed on role,
    // so a change of role keeps the chosen chip.
    val selectedFilter = remember { mutableStateOf(NotificationCategoryFilter.ALL) }
    // usePlatformDefaultWidth = false lets the Surface below fill the whole screen instead of the
    // platform's dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) {
            // filteredList is rebuilt on each recomposition from the role list and the chip, and
            // reading selectedFilter here makes a chip click redraw the list. allNotifications
            // gets the unfiltered role list so that chip counts ignore the chosen chip. A card
            // action calls onAction and then onNavigateAppTarget with the same target and data,
            // and both default to doing nothing.
            InAppNotificationCenterDialogContent(
                filteredList = forRole.value.filter { selectedFilter.value.matches(it) },
                onDismiss = onDismiss,
                unreadCount = unreadCount,
                manager = manager,
                allNotifications = forRole,
                selectedFilter = selectedFilter,
                onNavigateToAction = { target, data ->
                    onAction(target, data)
                    onNavigateAppTarget(target, data)
                },
                context = context,
            )
        }
    }
}

/** The category a notification type falls in: the same grouping as the manager's channels. */
private fun categoryOf(type: NotificationType): NotificationCategoryFilter = when (type) {
    // Never returns ALL or UNREAD. Any type not named in a branch becomes ACADEMIC; MESSAGE and
    // LECTURE_ASSIGNED, for example, appear in no branch, so their cards get the ACADEMIC chip and
    // the default accent.
    NotificationType.SALAH -> NotificationCategoryFilter.SALAH
    NotificationType.FEE_DUE, NotificationType.FEE_RECEIPT, NotificationType.ORDER_STATUS -> NotificationCategoryFilter.FEES
    NotificationType.STUDENT_LOGIN, NotificationType.STUDENT_LECTURE_COMPLETE, NotificationType.STUDENT_INACTIVE,
    NotificationType.NEW_ADMISSION, NotificationType.NEW_DEMO_REQUEST, NotificationType.CONTACT_INQUIRY,
    NotificationType.VISITOR_ONLINE -> NotificationCategoryFilter.ADMIN
    else -> NotificationCategoryFilter.ACADEMIC
}

/**
 * ALL passes everything and UNREAD looks only at the read flag; the other filters compare
 * categories. An unread FEE_DUE item therefore matches ALL, UNREAD and FEES and no other chip.
 */
private fun NotificationCategoryFilter.matches(notification: AppNotification): Boolean = when (this) {
    NotificationCategoryFilter.ALL -> true
    NotificationCategoryFilter.UNREAD -> !notification.isRead
    else -> categoryOf(notification.type) == this
}

/**
 * ACADEMIC falls to the else branch and uses the same colour as the banner background, and the
 * FEES colour is the same as the FEE_DUE button's.
 */
private fun accentOf(type: NotificationType): Color = when (categoryOf(type)) {
    NotificationCategoryFilter.SALAH -> Color(0xFFB7791F)
    NotificationCategoryFilter.FEES -> Color(0xFFB91C1C)
    NotificationCategoryFilter.ADMIN -> Color(0xFF1D4ED8)
    else -> Color(0xFF0F3D2E)
}

/** Title and unread count on the dialog's dark band, with mark all read, clear all and close. */
@Composable
internal fun DialogHeader(onDismiss: () -> Unit, unreadCount: Int, manager: AppNotificationManager) {
    // Both header actions share these colours, which give the buttons white content on the band.
    val onBand = ButtonDefaults.textButtonColors(contentColor = Color.White)
    Column(Modifier.padding(start = 16.dp, end = 8.dp, top = 12.dp, bottom = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Notifications, null, tint = Color(0xFFD4A359))
            Column(Modifier.weight(1f).padding(horizontal = 10.dp)) {
                Text("Notification Centre", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // Shows the count exactly as passed; the dialog passes the role-limited unread
                // count.
                Text("$unreadCount unread", color = Color.White.copy(alpha = 0.75f), fontSize = 12.sp)
            }
            IconButton(onClick = onDismiss, content = `ComposableSingletons$InAppNotificationCenterKt`.closeIcon)
        }
        Row {
            // These calls pass no role or filter, so nothing here narrows them to the list shown
            // above.
            TextButton(onClick = { manager.markAllAsRead() }, colors = onBand, content = `ComposableSingletons$InAppNotificationCenterKt`.markAllReadLabel)
            TextButton(onClick = { manager.clearAll() }, colors = onBand, content = `ComposableSingletons$InAppNotificationCenterKt`.clearAllLabel)
        }
    }
}

/** The filter chips; their counts cover [allNotifications], whatever the filter. */
@Composable
internal fun FilterChipsContent(
    allNotifications: List<AppNotification>,
    selectedFilter: MutableState<NotificationCategoryFilter>,
) {
    // rememberUpdatedState turns the plain list into a State that is refreshed on each
    // recomposition, so the filter row always reads the latest list through it.
    NotificationFilterRow(rememberUpdatedState(allNotifications), selectedFilter).Content()
}

/**
 * One notification: tapping it marks it read; its action button (only when [onNavigate] is given)
 * is labelled for its type; the bin deletes it.
 */
@Composable
internal fun NotificationItemCard(
    notification: AppNotification,
    onMarkRead: () -> Unit,
    onNavigate: (() -> Unit)?,
    onDelete: () -> Unit,
) {
    // The accent follows the category. Unread cards get an 8% tinted background, a border at 0.5
    // alpha instead of 0.2, a bold title and a dot.
    val accent = accentOf(notification.type)
    val singletons = `ComposableSingletons$InAppNotificationCenterKt`
    // The whole card's click is onMarkRead, so a tap anywhere outside its own buttons marks the
    // notification read.
    Card(
        onClick = onMarkRead,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (notification.isRead) MaterialTheme.colorScheme.surface else accent.copy(alpha = 0.08f),
        ),
        border = BorderStroke(1.dp, accent.copy(alpha = if (notification.isRead) 0.2f else 0.5f)),
    ) {
        Column(Modifier.padding(start = 14.dp, top = 10.dp, bottom = 12.dp, end = 4.dp)) {
            Row(verticalAlignment = Alignment.Top) {
                Column(Modifier.weight(1f)) {
                    Text(
                        notification.title,
                        fontSize = 14.sp,
                        fontWeight = if (notification.isRead) FontWeight.Medium else FontWeight.Bold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The relative text, such as "5 minutes ago", is worked out against now at
                    // composition and changes only when the card recomposes.
                    Text(
                        DateUtils.getRelativeTimeSpanString(notification.timestamp).toString(),
                        fontSize = 11.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                if (!notification.isRead) {
                    Box(Modifier.padding(top = 6.dp).size(8.dp).background(accent, CircleShape))
                }
                // The bin's click goes to onDelete instead of the card's mark-read click.
                IconButton(onClick = onDelete, modifier = Modifier.size(36.dp)) {
                    Icon(Icons.Outlined.Delete, "Delete notification", Modifier.size(18.dp), tint = accent.copy(alpha = 0.7f))
                }
            }
            Text(
                notification.body,
                modifier = Modifier.padding(end = 10.dp, top = 4.dp),
                fontSize = 12.5.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Without onNavigate the card has no action button and no spacer.
            if (onNavigate != null) {
                Spacer(Modifier.height(8.dp))
                // Every branch calls the same onNavigate; only the style and label change.
                // MONTHLY_REPORT and FEE_DUE get filled buttons, MESSAGE, STUDENT_INACTIVE and
                // ORDER_STATUS outlined ones, LECTURE_ASSIGNED a tonal one, and every other type a
                // text button with ViewDetailsLabel in the accent colour.
                when (notification.type) {
                    NotificationType.MONTHLY_REPORT -> Button(
                        onClick = onNavigate,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F3D2E)),
                        content = singletons.openPdfReportLabel,
                    )
                    NotificationType.FEE_DUE -> Button(
                        onClick = onNavigate,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFB91C1C)),
                        content = singletons.payFeeOnlineLabel,
                    )
                    NotificationType.MESSAGE -> OutlinedButton(onClick = onNavigate, content = singletons.replyInHelpdeskLabel)
                    NotificationType.LECTURE_ASSIGNED -> FilledTonalButton(onClick = onNavigate, content = singletons.watchLessonLabel)
                    NotificationType.STUDENT_INACTIVE -> OutlinedButton(onClick = onNavigate, content = singletons.sendStudyNudgeLabel)
                    NotificationType.ORDER_STATUS -> OutlinedButton(onClick = onNavigate, content = singletons.trackWaybillLabel)
                    else -> TextButton(onClick = onNavigate) { ViewDetailsLabel(accent) }
                }
            }
        }
    }
}
