/*
 * Turns a broadcast into an in-app notification and also posts it as a system push; any missing
 * extra falls back to a default Salah notification.
 */
package com.selrorix.app.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = AppNotificationManager.getInstance(context)
        
        // Details from Intent or generate default standard Salah notification
        val title = intent.getStringExtra("title") ?: "🕌 Salah Time: Maghrib (5:10 PM)"
        val body = intent.getStringExtra("body") ?: "حَيَّ عَلَى الصَّلَاةِ • It is now time for Maghrib prayer. May Allah accept your worship."
        val type = intent.getStringExtra("type") ?: "SALAH"
        val role = intent.getStringExtra("role") ?: "ALL"
        
        // valueOf is case-sensitive and throws on unknown names, so a type of "salah" or a
        // misspelt role becomes SALAH or ALL instead of crashing the receiver.
        val notificationType = try { NotificationType.valueOf(type) } catch (e: Exception) { NotificationType.SALAH }
        val targetRole = try { NotificationRole.valueOf(role) } catch (e: Exception) { NotificationRole.ALL }
        
        // actionTarget is fixed to "SALAH" whatever type arrived in the intent.
        val notification = AppNotification(
            title = title,
            body = body,
            type = notificationType,
            targetRole = targetRole,
            actionTarget = "SALAH"
        )
        
        // Add to the notification list and show in the notification shade
        manager.addNotification(notification, postSystemPush = true)
    }
}
