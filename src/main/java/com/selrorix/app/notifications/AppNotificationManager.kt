/*
 * Keeps an in-memory list of app notifications, saves it to shared preferences as a JSON array,
 * and can post each new entry as a system notification. A single instance, reached through
 * getInstance, creates four notification channels, loads the saved entries and, if none load,
 * seeds a fixed sample set. addNotification is the common path: the entry is put first in the
 * list, saved, shown as a banner for 4.5 seconds and, unless told otherwise, posted on a channel
 * chosen from its type. The notify helpers only build titles, bodies and targets before calling
 * it, while the edit methods replace the whole list and save it again. Observers read
 * notifications, activeBanner and unreadCount, and the last is derived from the list by a
 * collector on the main dispatcher.
 */
package com.selrorix.app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * AppNotificationManager: Manages in-app and push notifications.
 * System notifications are posted on these channels:
 * - CHANNEL_SALAH = "selrorix_salah_v2"
 * - CHANNEL_ACADEMIC = "selrorix_academic_v2"
 * - CHANNEL_FINANCE = "selrorix_finance_v2"
 * - CHANNEL_ADMIN = "selrorix_admin_v2"
 */
class AppNotificationManager private constructor(private val context: Context) {

    companion object {
        /**
         * Volatile lets a thread that reads INSTANCE outside the lock see an instance that another
         * thread has fully built.
         */
        @Volatile
        private var INSTANCE: AppNotificationManager? = null

        /**
         * Checks twice. The first read skips the lock once an instance exists, and the second read
         * inside synchronized stops two threads that both saw null from each building an instance.
         * Only the first caller's context counts, and the instance keeps its application context
         * rather than the context that was passed in.
         */
        fun getInstance(context: Context): AppNotificationManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AppNotificationManager(context.applicationContext).also { instance ->
                    INSTANCE = instance
                }
            }
        }

        // Notification channel IDs
        const val CHANNEL_SALAH = "selrorix_salah_v2"
        /**
         * Every channel is created in createNotificationChannels, and postSystemNotification picks
         * one of them from the notification's type.
         */
        const val CHANNEL_ACADEMIC = "selrorix_academic_v2"
        const val CHANNEL_FINANCE = "selrorix_finance_v2"
        const val CHANNEL_ADMIN = "selrorix_admin_v2"

        /**
         * The preferences key that holds the whole list as one JSON array string. clearAll removes
         * the key, while persistNotifications overwrites it.
         */
        private const val KEY_NOTIFICATIONS_JSON = "key_notifications_json"
    }

    /**
     * The file is private to the app. All reads and writes of the list go through the single key
     * above.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("selrorix_notifications_pref", Context.MODE_PRIVATE)
    /**
     * Both the unread-count collector and the banner timers run in this scope. Its jobs run on the
     * main thread, so they interleave with callers on that thread and never run in parallel with
     * them.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Newest entries come first, because addNotification prepends. Every change replaces the whole
     * list instead of changing it in place, so a StateFlow observer sees each change as a new
     * value.
     */
    private val _notifications = MutableStateFlow<List<AppNotification>>(emptyList())
    val notifications: StateFlow<List<AppNotification>> = _notifications.asStateFlow()

    /**
     * Holds at most one notification for the in-app banner. A newer addNotification replaces it,
     * and dismissBanner or the 4.5 second timer clears it.
     */
    private val _activeBanner = MutableStateFlow<AppNotification?>(null)
    val activeBanner: StateFlow<AppNotification?> = _activeBanner.asStateFlow()

    /**
     * Always derived from _notifications by the collector in init, so nothing else should write to
     * it.
     */
    private val _unreadCount = MutableStateFlow<Int>(0)
    val unreadCount: StateFlow<Int> = _unreadCount

    init {
        // Observe unread count
        scope.launch {
            // A StateFlow emits its current value first and then each new distinct list. Because
            // the job is dispatched on the main thread, the count is set a little after a change
            // rather than during the call, and it can briefly lag behind notifications.
            _notifications.collect { list ->
                _unreadCount.value = list.count { !it.isRead }
            }
        }
        // Channels must exist before anything is posted. Seeding only fills the list and posts
        // nothing, but later addNotification calls rely on these channels.
        createNotificationChannels()
        // Loading happens before the emptiness check, so seeding only replaces an empty or
        // unreadable store. An example is after clearAll, after every entry is deleted, which
        // saves "[]", or when every stored entry fails to parse.
        loadPersistedNotifications()
        // Seed default ones for demo if none exist
        if (_notifications.value.isEmpty()) {
            // The seeded list is saved at once, so the next start loads it from storage instead of
            // seeding again.
            seedInitialLiveNotifications()
        }
    }

    private fun createNotificationChannels() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        
        // All four channels use high importance, vibration and public lock-screen visibility. Only
        // their IDs, names and descriptions differ.
        val channels = listOf(
            NotificationChannel(
                CHANNEL_SALAH,
                "Salah & Prayer Times",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Prayer time call to prayer (Adhan & Salah alerts)"
                enableVibration(true)
                lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            },
            NotificationChannel(
                CHANNEL_ACADEMIC,
                "Academic & Lectures",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Assigned lectures, ustadh messages, and monthly report cards"
                enableVibration(true)
                lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            },
            NotificationChannel(
                CHANNEL_FINANCE,
                "Tuition Fees & Orders",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Tuition fee due reminders, payment receipts, and bookstore orders"
                enableVibration(true)
                lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            },
            NotificationChannel(
                CHANNEL_ADMIN,
                "Admin Monitoring & Presence",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Student login alerts, inactive student tracking, and helpdesk inquiries"
                enableVibration(true)
                lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            }
        )
        // Creating a channel whose ID already exists does not duplicate it, so running this on
        // every start is harmless. Existing channels keep the importance and vibration settings
        // they already have.
        channels.forEach { notificationManager.createNotificationChannel(it) }
    }

    /**
     * With postSystemPush false, the entry still goes to the list, storage and the banner, and
     * only the system notification is skipped.
     */
    fun addNotification(notification: AppNotification, postSystemPush: Boolean = true) {
        // Prepending keeps the list newest first, and persistNotifications depends on that order
        // when it keeps only the first 100 entries. Nothing checks for a duplicate id, so adding
        // the same id twice stores two entries.
        val updatedList = listOf(notification) + _notifications.value
        _notifications.value = updatedList
        // Saved before the banner and the push, so a failure while posting cannot lose the entry.
        persistNotifications(updatedList)

        // Show banner for immediate feedback in foreground
        _activeBanner.value = notification
        // Each call starts its own timer. The timers are not cancelled when a newer banner
        // appears.
        scope.launch {
            delay(4500) // 4.5s in-app banner display
            // The id check stops an older timer from clearing a newer banner. For example, if A is
            // added at 0 s and B at 2 s, A's timer at 4.5 s finds B showing and leaves it, and B
            // is cleared at 6.5 s.
            if (_activeBanner.value?.id == notification.id) {
                _activeBanner.value = null
            }
        }

        // Post actual system push notification
        if (postSystemPush) {
            // Called on the caller's thread. Any exception is caught inside, so a failed post
            // never undoes the list change.
            postSystemNotification(notification)
        }
    }

    /**
     * Only hides the banner. The entry stays in the list and keeps its read state.
     */
    fun dismissBanner() {
        _activeBanner.value = null
    }

    /**
     * Every entry with a matching id is marked, so duplicate ids are all marked together. If
     * nothing matches, the mapped list equals the old one, so the StateFlow does not emit, though
     * it is still saved.
     */
    fun markAsRead(id: String) {
        // copy keeps every other field, including timestamp and id, unchanged.
        val updated = _notifications.value.map {
            if (it.id == id) it.copy(isRead = true) else it
        }
        _notifications.value = updated
        persistNotifications(updated)
    }

    /**
     * Also saves entries that were already read. unreadCount drops to 0 once the collector runs.
     */
    fun markAllAsRead() {
        val updated = _notifications.value.map { it.copy(isRead = true) }
        _notifications.value = updated
        persistNotifications(updated)
    }

    /**
     * Removes every entry with that id. An unknown id leaves the list as it was but still saves
     * it. A posted system notification is not cancelled here.
     */
    fun deleteNotification(id: String) {
        val updated = _notifications.value.filter { it.id != id }
        _notifications.value = updated
        persistNotifications(updated)
    }

    /**
     * Removes the key instead of saving an empty array. Either way the next start finds nothing to
     * load and seeds the sample list again.
     */
    fun clearAll() {
        _notifications.value = emptyList()
        // apply writes to disk in the background and returns at once. The in-memory list has
        // already been cleared above.
        prefs.edit().remove(KEY_NOTIFICATIONS_JSON).apply()
    }

    /**
     * Builds and posts one system notification for an entry. Any exception inside is swallowed, so
     * callers never see a failure.
     */
    private fun postSystemNotification(notification: AppNotification) {
        try {
            // Types not listed here, such as LECTURE_ASSIGNED, MONTHLY_REPORT and MESSAGE, fall to
            // the academic channel. This includes admin alerts built with type MESSAGE.
            val channelId = when (notification.type) {
                NotificationType.SALAH -> CHANNEL_SALAH
                NotificationType.FEE_DUE, NotificationType.FEE_RECEIPT, NotificationType.ORDER_STATUS -> CHANNEL_FINANCE
                NotificationType.STUDENT_LOGIN, NotificationType.STUDENT_LECTURE_COMPLETE, NotificationType.STUDENT_INACTIVE, NotificationType.NEW_ADMISSION, NotificationType.NEW_DEMO_REQUEST, NotificationType.CONTACT_INQUIRY, NotificationType.VISITOR_ONLINE -> CHANNEL_ADMIN
                else -> CHANNEL_ACADEMIC
            }

            // Intent to open MainActivity
            val intent = android.content.Intent(context, com.selrorix.app.MainActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP
                // reuses an existing MainActivity in the task instead of stacking another one.
                flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // The request code comes from the id hash, so each entry gets its own PendingIntent.
            // UPDATE_CURRENT refreshes a matching one, and IMMUTABLE is required for
            // PendingIntents on recent Android versions.
            val pendingIntent = android.app.PendingIntent.getActivity(
                context,
                notification.id.hashCode(),
                intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
            )

            // Load logo as large icon
            var logoBitmap: android.graphics.Bitmap? = null
            // If decoding fails or returns null, the notification is built without a large icon
            // instead of failing.
            try {
                logoBitmap = android.graphics.BitmapFactory.decodeResource(context.resources, com.selrorix.app.R.drawable.ic_selrorix_logo)
            } catch (e: Exception) {
                // Ignore if logo fails to decode
            }

            // The channel chosen above sets importance on Android 8 and later. The priority set
            // below only takes effect on older versions.
            val builder = androidx.core.app.NotificationCompat.Builder(context, channelId)
                .setSmallIcon(com.selrorix.app.R.drawable.ic_notification_selrorix)
                .apply {
                    // setLargeIcon is called only with a decoded bitmap, and otherwise the builder
                    // keeps its default.
                    if (logoBitmap != null) {
                        setLargeIcon(logoBitmap)
                    }
                }
                .setColor(android.graphics.Color.parseColor("#0F3D2E")) // Dark green accent
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setStyle(androidx.core.app.NotificationCompat.BigTextStyle().bigText(notification.body))
                .setPriority(androidx.core.app.NotificationCompat.PRIORITY_MAX)
                .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(
                    when(notification.type) {
                        // The category lets the system sort and filter the notification. Only
                        // SALAH, MESSAGE and FEE_DUE get their own category, and every other type
                        // is marked as an event.
                        NotificationType.SALAH -> androidx.core.app.NotificationCompat.CATEGORY_ALARM
                        NotificationType.MESSAGE -> androidx.core.app.NotificationCompat.CATEGORY_MESSAGE
                        NotificationType.FEE_DUE -> androidx.core.app.NotificationCompat.CATEGORY_REMINDER
                        else -> androidx.core.app.NotificationCompat.CATEGORY_EVENT
                    }
                )
                .setDefaults(androidx.core.app.NotificationCompat.DEFAULT_ALL) // Triggers sound & vibration
                .setAutoCancel(true) // Dismiss when tapped
                .setContentIntent(pendingIntent) // Opens MainActivity

            // The same id hash is the notification ID, so posting an entry with an existing id
            // replaces that system notification instead of adding a second one.
            androidx.core.app.NotificationManagerCompat.from(context).notify(notification.id.hashCode(), builder.build())
        } catch (e: Exception) {
            // Ignore failures such as a revoked POST_NOTIFICATIONS permission
        }
    }

    // ----- Helper Methods for In-App Action Triggering -----

    // 1. Salah Reminder
    fun notifySalahTime(prayerName: String, time12: String) {
        // Targets every role and posts a system notification, because addNotification's
        // postSystemPush defaults to true. This applies to every helper below that omits it.
        addNotification(
            AppNotification(
                title = "🕌 Salah Time: $prayerName ($time12)",
                body = "حَيَّ عَلَى الصَّلَاةِ • It is now time for $prayerName prayer. May Allah accept your worship and dua.",
                type = NotificationType.SALAH,
                targetRole = NotificationRole.ALL,
                actionTarget = "SALAH"
            )
        )
    }

    // 2. Lecture Assigned
    fun notifyLectureAssigned(studentId: String, courseTitle: String, lessonTitle: String) {
        // studentId goes into actionData, which the persistence code saves and reloads with the
        // entry.
        addNotification(
            AppNotification(
                title = "📚 New Lecture Assigned",
                body = "Ustadh assigned: '$lessonTitle' in $courseTitle. Start learning today.",
                type = NotificationType.LECTURE_ASSIGNED,
                targetRole = NotificationRole.STUDENT,
                actionTarget = "LECTURES",
                actionData = studentId
            )
        )
    }

    // 3. Message
    fun notifyStudentMessage(studentId: String, ustadhName: String, messageText: String) {
        addNotification(
            AppNotification(
                title = "💬 Message from $ustadhName",
                body = messageText,
                type = NotificationType.MESSAGE,
                targetRole = NotificationRole.STUDENT,
                actionTarget = "CHAT",
                actionData = studentId
            )
        )
    }

    // 4. Fee Due
    fun notifyFeeDue(studentId: String, month: String, amount: String) {
        // actionData carries the month rather than the student id, and the amount is used only in
        // the body text.
        addNotification(
            AppNotification(
                title = "⏳ Tuition Fee Reminder: $month",
                body = "Tuition fee for $month ($amount) is due. Please settle through Razorpay before the 5th.",
                type = NotificationType.FEE_DUE,
                targetRole = NotificationRole.STUDENT,
                actionTarget = "FEES",
                actionData = month
            )
        )
    }

    // 5. Fee Receipt
    fun notifyFeeReceipt(studentId: String, month: String, amount: String, receiptId: String = "QR-VERIFIED") {
        // When no receipt number is passed, the fixed default is shown in the body and stored as
        // actionData.
        addNotification(
            AppNotification(
                title = "🧾 Fee Payment Receipt Issued",
                body = "Payment of $amount for $month confirmed. Receipt No: $receiptId.",
                type = NotificationType.FEE_RECEIPT,
                targetRole = NotificationRole.STUDENT,
                actionTarget = "FEES",
                actionData = receiptId
            )
        )
    }

    // Fee receipt with a receipt number built from the current time
    fun notifyStudentFeeReceipt(studentName: String, amountFormatted: String, month: String) {
        // The receipt number is "QR-" plus the last six digits of the current time in
        // milliseconds. For example, 1234567890123 gives "QR-890123", so the digits repeat every
        // 1,000,000 ms.
        notifyFeeReceipt(studentName, month, amountFormatted, "QR-" + System.currentTimeMillis().toString().takeLast(6))
    }

    // Student update alert for Admin Dashboard
    fun notifyAdminStudentSentMessage(studentId: String, studentName: String, messagePreview: String) {
        // The type is MESSAGE, so the system notification goes to the academic channel with the
        // message category, even though the entry targets ADMIN.
        addNotification(
            AppNotification(
                title = "📸 Student Update: $studentName",
                body = "$studentName ($studentId): $messagePreview",
                type = NotificationType.MESSAGE,
                targetRole = NotificationRole.ADMIN,
                actionTarget = "QR_PAYMENTS",
                actionData = studentId
            )
        )
    }

    // 6. Monthly Report
    fun notifyMonthlyReportReady(studentId: String, month: String) {
        addNotification(
            AppNotification(
                title = "📄 Monthly Academic Report: $month",
                body = "Your comprehensive report card for $month is ready. Review lessons, attendance, and exam scores in PDF.",
                type = NotificationType.MONTHLY_REPORT,
                targetRole = NotificationRole.STUDENT,
                actionTarget = "MONTHLY_REPORT",
                actionData = month
            )
        )
    }

    // 7. Student Login (Admin Monitoring)
    fun notifyAdminStudentLogin(studentId: String, studentName: String) {
        // STUDENT_LOGIN goes to the admin channel. The student id is kept in actionData for the
        // STUDENT_LOGINS target.
        addNotification(
            AppNotification(
                title = "🟢 Student Online: $studentName",
                body = "Student $studentName ($studentId) just authenticated and opened the Student Portal.",
                type = NotificationType.STUDENT_LOGIN,
                targetRole = NotificationRole.ADMIN,
                actionTarget = "STUDENT_LOGINS",
                actionData = studentId
            )
        )
    }

    // 8. Lecture Completed (Admin Monitoring)
    fun notifyAdminLectureCompleted(studentId: String, studentName: String, lessonTitle: String) {
        // This uses the same STUDENT_LOGINS target as the login alert, with the student id as
        // actionData.
        addNotification(
            AppNotification(
                title = "📖 Lecture Finished: $studentName",
                body = "$studentName ($studentId) completed lesson '$lessonTitle'. Progress updated in registry.",
                type = NotificationType.STUDENT_LECTURE_COMPLETE,
                targetRole = NotificationRole.ADMIN,
                actionTarget = "STUDENT_LOGINS",
                actionData = studentId
            )
        )
    }

    // 9. Inactive Student Warning (Admin Monitoring)
    fun notifyAdminStudentInactive(studentId: String, studentName: String, daysInactive: Int) {
        // daysInactive is only put into the text and is not checked. A value of 0 or a negative
        // number is shown as it is.
        addNotification(
            AppNotification(
                title = "🚨 At-Risk Student Warning: $studentName",
                body = "Student $studentName ($studentId) has not logged in or studied for $daysInactive days. Nudge recommended.",
                type = NotificationType.STUDENT_INACTIVE,
                targetRole = NotificationRole.ADMIN,
                actionTarget = "INACTIVE_STUDENTS",
                actionData = studentId
            )
        )
    }
    // AI Chat alert for Admin Dashboard
    fun notifyAdminAiChatInitiated(chatId: String, visitorName: String, preview: String = "") {
        // A preview that is empty or only whitespace gives the generic body instead. Otherwise the
        // preview is quoted after the visitor name.
        val notification = AppNotification(
            title = "💬 New Visitor AI Chat: $visitorName",
            body = if (preview.isNotBlank()) "$visitorName: \"$preview\"" else "A visitor just initiated a chat session on the website. Tap to view & take over.",
            type = NotificationType.MESSAGE,
            targetRole = NotificationRole.ADMIN,
            actionTarget = "AI_CHATS",
            actionData = chatId
        )
        // postSystemPush = true is the same as the default and is written out here.
        addNotification(notification, postSystemPush = true)
    }

    // New Admission Form alert for Admin Dashboard
    fun notifyAdminNewAdmission(admissionId: String, applicantName: String, courseName: String, phone: String) {
        addNotification(
            AppNotification(
                title = "🎓 New Admission Form: $applicantName",
                body = "Course: $courseName\nApplicant: $applicantName ($phone)\nStatus: Submitted & Pending Review. Tap to view.",
                type = NotificationType.NEW_ADMISSION,
                targetRole = NotificationRole.ADMIN,
                actionTarget = "ADMISSIONS",
                actionData = admissionId
            ),
            postSystemPush = true
        )
    }

    // New Demo Request alert for Admin Dashboard
    fun notifyAdminNewDemoRequest(demoId: String, visitorName: String, phone: String, courseName: String) {
        addNotification(
            AppNotification(
                title = "▶️ New Demo Access Request: $visitorName",
                body = "$visitorName requested demo access for $courseName (Phone: $phone). Tap to follow up.",
                type = NotificationType.NEW_DEMO_REQUEST,
                targetRole = NotificationRole.ADMIN,
                actionTarget = "ADMISSIONS",
                actionData = demoId
            ),
            postSystemPush = true
        )
    }

    // New Contact Inquiry alert for Admin Dashboard
    fun notifyAdminNewContact(contactId: String, visitorName: String, subject: String, preview: String = "") {
        // The body always starts with a subject line. A blank preview adds a generic second line
        // instead of the quoted text.
        val notification = AppNotification(
            title = "✉️ New Contact Message: $visitorName",
            body = "Subject: $subject\n" + (if (preview.isNotBlank()) "\"$preview\"" else "New inquiry received on website."),
            type = NotificationType.CONTACT_INQUIRY,
            targetRole = NotificationRole.ADMIN,
            actionTarget = "AI_CHATS",
            actionData = contactId
        )
        addNotification(notification, postSystemPush = true)
    }

    // Visitor online presence alert for Admin Dashboard
    fun notifyAdminVisitorActive(pageUrl: String, location: String, platform: String = "web") {
        // The title reads "App" only when platform equals "app" in any letter case. Anything else,
        // including the default "web", reads "Website".
        val notification = AppNotification(
            title = "👁️ Live ${if (platform.equals("app", ignoreCase = true)) "App" else "Website"} Visitor",
            body = "Visitor from $location is active on: $pageUrl",
            type = NotificationType.VISITOR_ONLINE,
            targetRole = NotificationRole.ADMIN,
            actionTarget = "AI_CHATS",
            actionData = pageUrl
        )
        addNotification(notification, postSystemPush = true)
    }

    // 10. Order Status Update (Customer)
    fun notifyOrderStatus(orderId: String, status: String, waybill: String) {
        // ORDER_STATUS goes to the finance channel and targets CUSTOMER. The order id is stored as
        // actionData.
        addNotification(
            AppNotification(
                title = "📦 Order Update: $orderId ($status)",
                body = "Your Islamic bookstore order has been updated to '$status'. Waybill Tracking: $waybill.",
                type = NotificationType.ORDER_STATUS,
                targetRole = NotificationRole.CUSTOMER,
                actionTarget = "ORDERS",
                actionData = orderId
            )
        )
    }

    // ----- Storage Persistence -----

    private fun persistNotifications(list: List<AppNotification>) {
        // Every failure, including one from JSON building, is printed and dropped. The stored copy
        // then stays at its last saved state while memory moves on.
        try {
            val jsonArray = JSONArray()
            // Only the first 100 entries, which are the newest because the list is newest first,
            // are saved. With 101 entries the oldest stays in memory but is lost at the next
            // start.
            list.take(100).forEach { note ->
                val obj = JSONObject().apply {
                    put("id", note.id)
                    put("title", note.title)
                    put("body", note.body)
                    put("type", note.type.name)
                    put("targetRole", note.targetRole.name)
                    put("timestamp", note.timestamp)
                    put("isRead", note.isRead)
                    // A null actionTarget or actionData is saved as an empty string, and the
                    // loader turns blank strings back into null.
                    put("actionTarget", note.actionTarget ?: "")
                    put("actionData", note.actionData ?: "")
                }
                jsonArray.put(obj)
            }
            // The whole array replaces the previous value under the single key, so each save is a
            // full rewrite and not an append.
            prefs.edit().putString(KEY_NOTIFICATIONS_JSON, jsonArray.toString()).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the list from the JSON array that persistNotifications wrote, keeping the stored
     * order, which is newest first.
     */
    private fun loadPersistedNotifications() {
        try {
            // With no stored value, the list stays empty and init then seeds the sample set.
            val jsonString = prefs.getString(KEY_NOTIFICATIONS_JSON, null) ?: return
            // An entry that fails to parse, such as one with a missing id or timestamp or an unknown
            // enum name, is skipped. A failure to read the array itself aborts the whole load. The
            // list then stays empty and the seeded defaults replace the stored data on disk.
            val jsonArray = JSONArray(jsonString)
            val list = mutableListOf<AppNotification>()
            // Each entry is parsed in its own try block, so one bad entry does not stop the others
            // from loading.
            for (i in 0 until jsonArray.length()) {
                try {
                    // A missing type or targetRole uses the fallback name below. A present but
                    // unknown name makes valueOf throw, and that entry is skipped.
                    val obj = jsonArray.getJSONObject(i)
                    list.add(
                        AppNotification(
                            id = obj.getString("id"),
                            title = obj.getString("title"),
                            body = obj.getString("body"),
                            type = NotificationType.valueOf(obj.optString("type", NotificationType.ACADEMY_ANNOUNCEMENT.name)),
                            targetRole = NotificationRole.valueOf(obj.optString("targetRole", NotificationRole.ALL.name)),
                            timestamp = obj.getLong("timestamp"),
                            isRead = obj.getBoolean("isRead"),
                            actionTarget = obj.optString("actionTarget").takeIf { it.isNotBlank() },
                            actionData = obj.optString("actionData").takeIf { it.isNotBlank() }
                        )
                    )
                } catch (e: Exception) {
                    // The skipped entry is gone from memory, and it is also removed from storage
                    // at the next save, since saving rewrites the whole list.
                    e.printStackTrace()
                }
            }
            // This is assigned once after every entry has been read, so a half-read list is never
            // published.
            _notifications.value = list
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fixed sample list of ten entries, seven unread and three read, with timestamps
     * counted back from now. For example, the first entry is 15 × 60 × 1000 = 900,000 ms old.
     */
    private fun seedInitialLiveNotifications() {
        val now = System.currentTimeMillis()
        // The entries stay in the order written and are not sorted by timestamp. The 30-minute
        // login alert comes after the 24-hour receipt.
        val list = listOf(
            AppNotification(
                title = "🕌 Salah Time: Maghrib (5:10 PM)",
                body = "حَيَّ عَلَى الصَّلَاةِ • It is now time for Maghrib prayer. May Allah accept your worship.",
                type = NotificationType.SALAH,
                targetRole = NotificationRole.ALL,
                timestamp = now - 15 * 60 * 1000,
                isRead = false,
                actionTarget = "SALAH"
            ),
            AppNotification(
                title = "📄 Monthly Academic Report: October 2026",
                body = "Comprehensive academic & attendance statement for October 2026 has been generated. Tap to view and download your verified PDF report card.",
                type = NotificationType.MONTHLY_REPORT,
                targetRole = NotificationRole.STUDENT,
                timestamp = now - 45 * 60 * 1000, // 45 minutes ago
                isRead = false,
                actionTarget = "MONTHLY_REPORT",
                actionData = "October 2026"
            ),
            AppNotification(
                title = "⏳ Tuition Fee Due: October 2026",
                body = "Your October 2026 tuition fee (₹1,500) is pending. Standard fee cycle is due every 5th of the month via Razorpay.",
                type = NotificationType.FEE_DUE,
                targetRole = NotificationRole.STUDENT,
                timestamp = now - 2 * 60 * 60 * 1000, // 2 hours ago
                isRead = false,
                actionTarget = "FEES"
            ),
            AppNotification(
                title = "📚 New Lecture Assigned",
                body = "Ustadh Bilal Rahman assigned 'Lesson 1: Hadha (هٰذا) - Demonstrative Pronouns' in Duroos al-Lughah.",
                type = NotificationType.LECTURE_ASSIGNED,
                targetRole = NotificationRole.STUDENT,
                timestamp = now - 5 * 60 * 60 * 1000,
                isRead = true,
                actionTarget = "LECTURES"
            ),
            AppNotification(
                title = "💬 Message from Ustadh Bilal Rahman",
                body = "Assalamu Alaikum Omar. Please complete your grammar exercises from the Materials tab before next live dars.",
                type = NotificationType.MESSAGE,
                targetRole = NotificationRole.STUDENT,
                timestamp = now - 8 * 60 * 60 * 1000,
                isRead = true,
                actionTarget = "CHAT"
            ),
            AppNotification(
                title = "🧾 Fee Receipt: September 2026",
                body = "Payment of ₹1,500 received and confirmed via Razorpay. Receipt No: DH-REC-2026-0941.",
                type = NotificationType.FEE_RECEIPT,
                targetRole = NotificationRole.STUDENT,
                timestamp = now - 24 * 60 * 60 * 1000,
                isRead = true,
                actionTarget = "FEES"
            ),
            // Extra Admin monitoring alerts
            AppNotification(
                title = "🟢 Student Online: Omar Siddiq",
                body = "Student Omar Siddiq (DH-STUDENT-TEST) just signed into the portal from Android S23 Ultra.",
                type = NotificationType.STUDENT_LOGIN,
                targetRole = NotificationRole.ADMIN,
                timestamp = now - 30 * 60 * 1000,
                isRead = false,
                actionTarget = "STUDENT_LOGINS",
                actionData = "DH-STUDENT-TEST"
            ),
            AppNotification(
                title = "🚨 At-Risk Student Warning: Yahya Nasser",
                body = "Student Yahya Nasser (DH-2026-0019) has not logged in for 17 days. Nudge reminder recommended.",
                type = NotificationType.STUDENT_INACTIVE,
                targetRole = NotificationRole.ADMIN,
                timestamp = now - 3 * 60 * 60 * 1000,
                isRead = false,
                actionTarget = "INACTIVE_STUDENTS",
                actionData = "DH-2026-0019"
            ),
            AppNotification(
                title = "⚠️ Fee Dues Alert: 8 Students Pending",
                body = "8 enrolled students have overdue tuition fees for October 2026. Review list and send automated reminders.",
                type = NotificationType.FEE_DUE,
                targetRole = NotificationRole.ADMIN,
                timestamp = now - 6 * 60 * 60 * 1000,
                isRead = false,
                actionTarget = "FEE_DUES_LIST"
            ),
            // Bookstore order updates
            AppNotification(
                title = "📦 Order Dispatched: DH-ORD-2026-0001",
                body = "Your kitabs have been dispatched via Darul Huda Express. Tracking Waybill: DH-EXP-IND-891234.",
                type = NotificationType.ORDER_STATUS,
                targetRole = NotificationRole.CUSTOMER,
                timestamp = now - 12 * 60 * 60 * 1000,
                isRead = false,
                actionTarget = "ORDERS"
            )
        )
        // Set directly instead of through addNotification, so no banner appears and no system
        // notification is posted. The collector then counts 7 unread entries.
        _notifications.value = list
        persistNotifications(list)
    }
}
