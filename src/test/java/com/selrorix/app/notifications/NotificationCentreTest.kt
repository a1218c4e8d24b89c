/*
 * Drives MainActivity under Robolectric to check the notification centre end to end. It covers
 * manager calls and broadcasts reaching the tray, the banner and the centre's list, as well as
 * filter chips, read and delete actions, role filtering, the report action and persistence across
 * a restart. The rules run in order, so the manager singleton is cleared before the compose rule
 * starts the activity. Most tests then go through openCentre, which signs in a role if asked,
 * replaces the manager's contents and taps the bell.
 */
package com.selrorix.app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification centre opened from the shell's bell, the tray, the receiver and the report. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class NotificationCentreTest {
    /**
     * Order 0 makes this the outermost rule, wrapping both the manager reset and the activity
     * launch.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    /** The manager is a process-wide singleton; each test is a fresh app start, so it starts afresh too. */
    @get:Rule(order = 1)
    val freshManager = TestRule { base, _ ->
        object : Statement() {
            // Runs before base.evaluate(), which still includes the inner compose rule launching
            // MainActivity, so the activity builds a fresh manager instead of inheriting the
            // previous test's instance.
            override fun evaluate() {
                resetManager()
                base.evaluate()
            }
        }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * This is a getter rather than a stored value, so after resetManager the next use returns the
     * newly built instance.
     */
    private val manager get() = AppNotificationManager.getInstance(compose.activity)

    /**
     * Clears the singleton's static INSTANCE field by reflection, so the next getInstance call has
     * to construct the manager again.
     */
    private fun resetManager() =
        AppNotificationManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)

    /**
     * Polls for up to 15,000 ms until any node contains the text as a substring, so it also
     * matches text inside longer labels such as counts.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun continueToHome() {
        waitFor("Continue")
        compose.onNodeWithText("Continue").performClick()
    }

    private fun tray(): List<Notification> =
        shadowOf(compose.activity.application.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Defaults to an unread Salah notification whose body is built from the title: "Asr is due"
     * gets the body "Details of Asr is due".
     */
    private fun note(title: String, type: NotificationType = NotificationType.SALAH, read: Boolean = false) =
        AppNotification(title = title, body = "Details of $title", type = type, isRead = read)

    /** Signs in as [role] (none: a guest), keeps only what [setup] adds, and taps the bell. */
    private fun openCentre(role: String? = null, setup: AppNotificationManager.() -> Unit) {
        continueToHome()
        if (role != null) {
            // commit writes synchronously, so the role is stored before the bell is tapped and
            // MainShell reads the session preferences.
            compose.activity.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)
                .edit().putString("user_role", role).commit()
        }
        // Clearing before setup leaves only the notifications the test adds, whatever the app
        // posted at start.
        manager.clearAll()
        manager.setup()
        // The banner repeats a title, which would make the single-node lookups below find two
        // matches.
        manager.dismissBanner()
        compose.onNodeWithContentDescription("Notifications").performClick()
        waitFor("Notification Centre")
    }

    @Test
    fun aNotificationAddedThroughTheManagerIsPostedToTheTrayShownAsABannerAndListedInTheCentre() {
        continueToHome()
        manager.notifySalahTime("Asr", "3:22 PM")
        val title = "🕌 Salah Time: Asr (3:22 PM)"

        // single fails unless exactly one tray entry carries this title, so a double post would be
        // caught.
        val posted = tray().single { it.extras.getString(Notification.EXTRA_TITLE) == title }
        assertEquals(AppNotificationManager.CHANNEL_SALAH, posted.channelId)
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        // the banner shows it; tapping it navigates (Salah: guest home) and hides it
        compose.onNodeWithText(title).performClick()
        compose.onNodeWithText(title).assertDoesNotExist()

        compose.onNodeWithContentDescription("Notifications").performClick()
        waitFor(title)
    }

    @Test
    fun theChipsFilterByUnreadAndByCategory() {
        openCentre {
            addNotification(note("Asr is due"), postSystemPush = false)
            addNotification(note("Fee due for May", NotificationType.FEE_DUE), postSystemPush = false)
            addNotification(note("Receipt for April", NotificationType.FEE_RECEIPT, read = true), postSystemPush = false)
        }
        compose.onNodeWithText("All (3)").assertExists()

        compose.onNodeWithText("Unread").performClick()
        compose.onNodeWithText("Asr is due").assertExists()
        compose.onNodeWithText("Fee due for May").assertExists()
        compose.onNodeWithText("Receipt for April").assertDoesNotExist()

        // Chips select one filter at a time: after Unread, the Fees chip shows the read receipt
        // again. Fees covers both the fee-due and fee-receipt types.
        compose.onNodeWithText("Fees").performClick()
        compose.onNodeWithText("Fee due for May").assertExists()
        compose.onNodeWithText("Receipt for April").assertExists()
        compose.onNodeWithText("Asr is due").assertDoesNotExist()

        compose.onNodeWithText("Salah").performClick()
        compose.onNodeWithText("Asr is due").assertExists()
        compose.onNodeWithText("Fee due for May").assertDoesNotExist()
    }

    @Test
    fun tappingACardMarksItReadAndTheUnreadCountDrops() {
        openCentre {
            addNotification(note("Asr is due"), postSystemPush = false)
            addNotification(note("Isha is due"), postSystemPush = false)
        }
        // Each step lowers the unread count: a card tap takes it from 2 to 1, and Mark all read
        // takes the rest to 0.
        waitFor("2 unread")
        compose.onNodeWithText("Asr is due").performClick()
        waitFor("1 unread")
        compose.onNodeWithText("Mark all read").performClick()
        waitFor("0 unread")
    }

    @Test
    fun theBinDeletesOneAndClearAllEmptiesTheCentre() {
        openCentre {
            addNotification(note("Isha is due"), postSystemPush = false)
            addNotification(note("Asr is due"), postSystemPush = false)
        }
        // Index 0 is the newest card. "Asr is due" was added second, and it is the one that
        // disappears, leaving All (1).
        compose.onAllNodesWithContentDescription("Delete notification")[0].performClick()
        compose.onNodeWithText("Asr is due").assertDoesNotExist()
        compose.onNodeWithText("All (1)").assertExists()

        compose.onNodeWithText("Clear all").performClick()
        waitFor("No notifications in this category")
    }

    @Test
    fun aBroadcastToTheReceiverAddsANotification() {
        continueToHome()
        compose.activity.sendBroadcast(
            Intent(compose.activity, NotificationReceiver::class.java)
                .putExtra("title", "📣 Eid holidays announced")
                .putExtra("body", "The academy is closed for Eid.")
                .putExtra("type", "ACADEMY_ANNOUNCEMENT")
                .putExtra("role", "GUEST"),
        )
        // Draining the main looper delivers the broadcast to NotificationReceiver before the tray
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(tray().any { it.extras.getString(Notification.EXTRA_TITLE) == "📣 Eid holidays announced" })
        manager.dismissBanner()
        compose.onNodeWithContentDescription("Notifications").performClick()
        waitFor("📣 Eid holidays announced")
    }

    /**
     * PdfDocument draws natively, which Robolectric's default (legacy) graphics mode does not do:
     * there the report is attempted and its notification marked read, and opening a written report
     * is checked on a file put where the generator writes.
     */
    @Test
    fun theReportActionOpensTheMonthlyPdfThroughTheFileProviderWhileOtherActionsNavigate() {
        openCentre("student") {
            notifyMonthlyReportReady("DH-STUDENT-TEST", "October 2026")
            notifySalahTime("Asr", "3:22 PM")
        }
        // Tapping the report action marks its notification read, taking the count from 2 to 1,
        // even though no PDF is drawn in this graphics mode.
        waitFor("2 unread")
        compose.onNodeWithText("Open PDF Report").performClick()
        waitFor("1 unread")

        // The file name combines the report id with the period, whose space becomes an underscore;
        // a minimal PDF header is enough content for the open call.
        val pdf = File(compose.activity.cacheDir, "academic_reports/SelroRix_DH-STUDENT-TEST_Report_October_2026.pdf")
        pdf.parentFile!!.mkdirs()
        pdf.writeText("%PDF-1.4")
        MonthlyReportPdfGenerator.openReportPdf(compose.activity, pdf)
        // openReportPdf must start a chooser wrapping an ACTION_VIEW intent whose content URI uses
        // the app's FileProvider authority and the academic_reports path.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("content://com.selrorix.app.fileprovider/academic_reports/${pdf.name}", view.data.toString())

        // The other card's action navigates, so the centre closes.
        compose.onNodeWithText("View Details →").performClick()
        compose.onNodeWithText("Notification Centre").assertDoesNotExist()
    }

    @Test
    fun aCustomerSeesTheirOwnNotificationsAndEveryonesButNotTheAdminDesks() {
        openCentre("customer") {
            notifyOrderStatus("DH-ORD-7", "Shipped", "WB-77")
            notifyAdminNewContact("c-1", "Amina", "Fees")
            notifySalahTime("Asr", "3:22 PM")
        }
        compose.onNodeWithText("📦 Order Update: DH-ORD-7 (Shipped)").assertExists()
        compose.onNodeWithText("🕌 Salah Time: Asr (3:22 PM)").assertExists()
        compose.onNodeWithText("✉️ New Contact Message: Amina").assertDoesNotExist()
    }

    @Test
    fun notificationsAndTheirReadStateSurviveARestart() {
        openCentre {
            addNotification(note("Isha is due"), postSystemPush = false)
            addNotification(note("Asr is due"), postSystemPush = false)
        }
        compose.onNodeWithText("Asr is due").performClick()
        waitFor("1 unread")

        // Dropping the singleton and recreating the activity forces the manager to be rebuilt, so
        // the list and the one read card must come back from stored state.
        resetManager()
        compose.activityRule.scenario.recreate()
        waitFor("Prayer Times")
        compose.onNodeWithContentDescription("Notifications").performClick()
        waitFor("Isha is due")
        compose.onNodeWithText("Asr is due").assertExists()
        compose.onNodeWithText("1 unread").assertExists()
    }
}
