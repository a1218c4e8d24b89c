/*
 * Exercises four admin desks (broadcasts, automations, QR payments and playlists) through
 * MainActivity's UI, then confirms the outcome in toasts, started intents or the student-side API
 * functions. Some tests first change the seeded data, through PortalData or a student API call,
 * before the desk is opened, so the desk loads with that state. The helpers share a pattern: wait
 * for text, then act on the last match, and wait up to 30 seconds for the latest toast to begin
 * with a given prefix.
 */
package com.selrorix.app.ui.admin

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import com.selrorix.app.ui.student.fetchStudentFeesApi
import com.selrorix.app.ui.student.fetchStudentPlaylistsApi
import com.selrorix.app.ui.student.submitStudentQrFeePaymentApi
import java.net.URLDecoder
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.portal.PortalData

/** The broadcasts, automations, QR payments and playlists desks of the admin portal, on the portal stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdminDesksTest {
    /**
     * Order 0 places this rule outside the compose rule, so its setup runs before the activity
     * starts.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun open(desk: AdminMenu) = compose.openAdminDesk(desk)

    private fun waitFor(text: String) = compose.waitForText(text)

    /**
     * Only the most recent toast is checked, so an older toast with the same prefix does not
     * satisfy a later wait.
     */
    private fun waitForToast(prefix: String) = compose.waitUntil(30_000) { ShadowToast.getTextOfLatestToast()?.startsWith(prefix) == true }

    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)

    /**
     * Waits first, so taps never race the screen's loading; when the text appears more than once,
     * the last match is clicked.
     */
    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text).onLast().performClick()
    }

    @Test
    fun sendsAClassLinkToOneProgramAndSeesItsRecipients() {
        open(AdminMenu.BROADCASTS)
        // The summary line of an existing broadcast proves the desk loaded its recipient counts
        // before a new one is created.
        waitFor("👥 2 sent • ✅ 1 joined • ❌ 1 not joined • 👁 1 read")
        tap("Create Broadcast / Share Zoom Link to All Students")
        type("Title", "Tajweed revision class")
        type("Message", "Noon sakinah and tanween")
        type("Meeting Link", "https://meet.google.com/abc-defg-hij")
        tap("Google Meet")
        // Targeting one program limits recipients; the toast then counts 1 student, and only that
        // program's student appears in the recipient list.
        tap("Hifz Only")
        tap("Send to All Students")
        // The prefix match lets the toast carry extra text after the count.
        waitForToast("Broadcast sent to 1 students!")
        waitFor("Google Meet • HIFZ")
        tap("Tajweed revision class")
        waitFor("Tajweed revision class — Recipients")
        compose.onNodeWithText("Hamza Qureshi (DH-STU-2024-031)").assertExists()
        compose.onNodeWithText("Amina Siddiqui (DH-STU-2025-014)").assertDoesNotExist()
    }

    @Test
    fun approvesAPaymentConsentAndRunsTheAutomations() {
        open(AdminMenu.AUTOMATIONS)
        waitFor("Promised Date: 2026-12-20 • Due: ₹1500")
        tap("Approve")
        // Approving a consent both sets its badge and marks the student exempt from the 90-day
        // deletion that the automations run next.
        waitFor("APPROVED")
        compose.onNodeWithText("🛡️ Exempt from 90-Day Auto-Delete").assertExists()
        tap("▶️ Run Automations Now")
        waitForToast("Automations executed")
        // Hamza has not logged in since September and is not exempt; Fatima is
        waitFor("student_deleted • Hamza Qureshi")
        // Substring matching keeps any log row that names the exempt student from passing
        // unnoticed.
        compose.onNodeWithText("student_deleted • Fatima Noor", substring = true).assertDoesNotExist()
    }

    @Test
    fun remindsAnOverdueStudentOnWhatsAppAndListsEachInactiveStudentUnderItsHeader() {
        // Hamza (unpaid since he registered) last logged in 80 days ago; Fatima, not since August, is past 90
        PortalData.list("students").getJSONObject(1).put("last_login_at", LocalDate.now().minusDays(80).toString())
        open(AdminMenu.AUTOMATIONS)
        // his card's button (the log's rows name him too)
        val reminder = hasText("💬 WhatsApp 45d Consent Link") and hasAnySibling(hasText("Hamza Qureshi (DH-STU-2024-031)"))
        compose.waitForNode(reminder)
        // The OnClick semantics action is invoked directly on the matched button rather than
        // through a touch gesture.
        compose.onNode(reminder).performSemanticsAction(SemanticsActions.OnClick)
        // The reminder leaves the app, so the check reads the data URI of the next started
        // activity.
        val chat = shadowOf(compose.activity).nextStartedActivity.data!!
        assertEquals("wa.me/919876511002", chat.host + chat.path)
        // Days are counted from the student's registration date to today, matching the unpaid
        // period that the message must quote.
        val days = ChronoUnit.DAYS.between(LocalDate.parse("2024-03-25"), LocalDate.now())
        assertTrue(URLDecoder.decode(chat.encodedQuery, "UTF-8").startsWith("text=Assalamu Alaikum Hamza Qureshi (DH-STU-2024-031), $days days have completed"))

        waitFor("DH-STU-2026-052 • Last Login")
        // Each header and each student row is located by its top edge; the list is sorted only if
        // every header sits above its own student and the 75–90 group comes before the 90+ group.
        val tops = listOf("⚠️ 75-90 Days Inactive (1)", "DH-STU-2024-031 • Last Login", "🗑️ 90+ Days Inactive (1)", "DH-STU-2026-052 • Last Login")
            .map { compose.onNodeWithText(it, substring = true).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
    }

    @Test
    fun verifiesAStudentsQrSubmissionAndTheFeeIsPaid() {
        // A student submission is created through the student API before the desk opens, so it
        // already appears under pending verification.
        runBlocking { submitStudentQrFeePaymentApi("1", 13, "December 2026", 1500f, "412345678901", "", "data:image/png;base64,AAAA") }
        open(AdminMenu.QR_PAYMENTS)
        waitFor("Upload Payment QR")
        tap("⏳ Pending Verification")
        waitFor("December 2026 • ₹1500 • UTR 412345678901")
        compose.onNodeWithText("UPI ID: sampleacademy@upi", substring = true).assertDoesNotExist()
        tap("December 2026 • ₹1500 • UTR 412345678901")
        type("Admin Remarks / Receipt Note", "Received, JazakAllah")
        tap("Verify & Add to Fees")
        waitForToast("Fee verified & added to Amina Siddiqui's portal!")
        // The verified payment must now show as paid in the student's fee list for that month;
        // first throws if no such month exists.
        val december = runBlocking { fetchStudentFeesApi("1") }.second.first { it.month == "December 2026" }
        assertEquals("paid", december.status)
    }

    @Test
    fun createsAPlaylistAddsALectureAndAssignsItToAStudent() {
        open(AdminMenu.PLAYLISTS)
        waitFor("Nahw Mir — Arabic Grammar")
        tap("New Playlist")
        type("Title", "Tajweed Basics")
        type("Category", "Tajweed")
        tap("Create")
        waitForToast("Playlist created!")
        // the closing dialog's title field holds the same text
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction() and hasText("Tajweed Basics")).fetchSemanticsNodes().isEmpty() }
        tap("Tajweed Basics")
        tap("+ Lecture")
        type("Title", "Noon sakinah")
        type("Video URL", "https://www.youtube.com/watch?v=tajw00001")
        type("Duration", "30")
        tap("Add")
        waitFor("▶ Noon sakinah")
        tap("Assign")
        tap("Specific Student")
        tap("Amina Siddiqui (DH-STU-2025-014)")
        tap("Assign Now")
        waitForToast("Assigned to Amina Siddiqui!")
        waitFor("Type: STUDENT")
        // beside the playlists she already follows
        val playlist = runBlocking { fetchStudentPlaylistsApi("1") }.single { it.title == "Tajweed Basics" }
        assertEquals("Tajweed Basics", playlist.title)
        assertEquals(listOf("Noon sakinah"), playlist.lectures.map { it.title })
    }
}
