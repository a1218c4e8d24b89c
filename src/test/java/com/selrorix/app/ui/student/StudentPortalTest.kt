/*
 * Exercises the student portal under Robolectric: sign-in with an MPIN, the dashboard, lectures,
 * materials, a fee paid by QR upload, a payment consent approved from the admin desk, attendance,
 * support chat, the monthly PDF report, voice notes and logout. Every test starts with signIn,
 * which uses a default account unless another email and admission number are given for the overdue
 * and limited cases. Some tests read the server side back as JSON through desk. Two tests replace
 * Android classes with the shadows at the end of the file, so PdfDocument and MediaRecorder
 * produce real output. The consent test closes the activity and launches a new one to act as
 * admin, then polls the student's dashboard until the limit is lifted.
 */
package com.selrorix.app.ui.student

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.media.MediaRecorder
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import com.selrorix.app.ui.admin.AdminMenu
import com.selrorix.app.ui.admin.openAdminDesk
import com.selrorix.app.ui.admin.waitForText
import java.io.ByteArrayInputStream
import java.io.File
import java.io.OutputStream
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast

/** The student portal of the auth stand-in's student, Amina (stubs/portal/seed-students.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StudentPortalTest {
    /**
     * Order 0 wraps the activity rule, so its setup precedes the launch of MainActivity.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Polls up to 15 seconds for a node containing the text and throws on timeout.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * showedToast looks through every toast recorded, not only the newest, so a later toast cannot
     * hide the one awaited.
     */
    private fun waitForToast(text: String) = compose.waitUntil(15_000) { ShadowToast.showedToast(text) }

    /**
     * Tabs are matched as selectable nodes, so the same word used as a heading is not clicked
     * instead.
     */
    private fun tab(label: String) = compose.onNode(hasText(label) and isSelectable()).performClick()

    private fun drawer(item: String) {
        compose.onNodeWithContentDescription("Student menu").performClick()
        // the row's own click: a touch injected while the drawer slides open is sometimes lost
        compose.onNodeWithText(item).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Signs in from the welcome dialog, sets an MPIN, skips biometrics and waits for the dashboard. */
    private fun signIn(email: String = "amina@academy.example", admissionNumber: String = "DH-STU-2025-014") {
        waitFor("Choose a portal")
        // Student is picked directly from the chooser. The password is shared by both student
        // accounts used here.
        compose.onNodeWithText("Student").performClick()
        waitFor("Welcome Back")
        compose.onNode(hasSetTextAction() and hasText("Email")).performTextReplacement(email)
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextReplacement("Student@2024")
        compose.onNodeWithText("Sign In").performClick()
        // The same six digits are typed at setup and at confirmation, each only after its prompt
        // has appeared.
        for (step in listOf("Set up your 6-digit MPIN", "Confirm your MPIN")) {
            waitFor(step)
            "975310".forEach { compose.onNodeWithText(it.toString()).performClick() }
        }
        // Waits for Continue to be enabled so the click that skips biometrics is not lost.
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText("Continue") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Continue").performClick()
        // The dashboard shows the admission number followed by a bullet and the class, so this
        // prefix matches whatever class follows.
        waitFor("$admissionNumber • ")
    }

    /**
     * Reads the URL's whole body on the test thread and parses it as a JSON object. JSONObject
     * throws if the reply is not an object.
     */
    private fun desk(path: String) = JSONObject(URL(path).readText())

    @Test
    fun aStudentSignsInAndSeesTheirOwnDashboard() {
        signIn()
        waitFor("Amina Siddiqui")
        compose.onNodeWithText("DH-STU-2025-014 • Alimiyyah Preparatory Year").assertExists()
        compose.onNodeWithText("Full Access · Alim").assertExists()
        compose.onNodeWithText("80%").assertExists()
        compose.onNodeWithText("Fee December 2026").assertExists()
        compose.onNodeWithText("Pending · 1 due").assertExists()
        compose.onNodeWithText("Nahw test on Saturday").assertExists()
        compose.onNodeWithText("Test Student").assertDoesNotExist()
    }

    @Test
    fun opensAPlaylistAndMarksALectureWatched() {
        signIn()
        tab("Lectures")
        waitFor("Nahw Mir — Arabic Grammar")
        // One of three lectures is watched: 1/3 shows as 33%.
        compose.onNodeWithText("33% Done").assertExists()

        // a locked playlist explains itself and stays closed
        compose.onNodeWithText("Locked").performClick()
        assertEquals("Sirah of the Prophet ﷺ is locked. Contact admin for access.", ShadowToast.getTextOfLatestToast())
        // The playlist view never opened, since its Back to Playlists button is absent.
        compose.onNodeWithText("Back to Playlists").assertDoesNotExist()

        compose.onNodeWithText("Open").performClick()
        waitFor("1/3 watched (33%)")
        // The first Mark as Watched button is used. 2/3 shows as 66%, rounded down, and the
        // playlist card shows the same after going back.
        compose.onAllNodes(hasText("Mark as Watched"))[0].performClick()
        waitFor("2/3 watched (66%)")
        compose.onNodeWithText("Back to Playlists").performClick()
        waitFor("66% Done")
    }

    @Test
    fun opensTheMaterialsSharedWithTheStudent() {
        signIn()
        tab("Materials")
        waitFor("Arabic Grammar (2)")
        compose.onNodeWithText("Hadith (1)").assertExists()
        // An item not shared with this student must not be listed. The headings carry each
        // category's item count.
        compose.onNodeWithText("Mid-term question paper").assertDoesNotExist()
        compose.onNodeWithText("Sarf tables").performClick()
        // A material opens through a VIEW intent on its file URL, handled outside the app.
        val view = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://school-portal.example/files/sarf-tables.pdf", view.dataString)
    }

    @Test
    fun paysAFeeByQrUploadAndTheQrDeskListsItPending() {
        signIn()
        tab("Fees")
        waitFor("Pay December 2026 by UPI QR")
        compose.onNodeWithText("Pay December 2026 by UPI QR").performClick()
        waitFor("UPI ID: sampleacademy@upi")

        // no screenshot yet: refused by the form
        compose.onNodeWithText("Submit Screenshot for Admin Verification").performClick()
        assertEquals("Please select your payment screenshot first", ShadowToast.getTextOfLatestToast())

        // Fakes a gallery pick. The content resolver serves 64 zero bytes for this URI, the
        // picker's GET_CONTENT request is captured, and an OK result carrying the URI is fed back
        // as if the user had chosen it.
        val screenshot = Uri.parse("content://media/external/images/media/77")
        shadowOf(compose.activity.contentResolver).registerInputStream(screenshot, ByteArrayInputStream(ByteArray(64)))
        compose.onNodeWithText("Tap to Select Payment Screenshot from Gallery").performClick()
        val pick = shadowOf(compose.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(compose.activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(screenshot))
        waitFor("Screenshot Attached")
        compose.onNode(hasSetTextAction() and hasText("UTR Transaction ID")).performTextReplacement("412345678901")
        compose.onNodeWithText("Submit Screenshot for Admin Verification").performClick()
        // Waits for the toast across all recorded toasts, then for the pending entry to be listed
        // with its UTR.
        waitForToast("Screenshot received. The admin desk will verify your payment.")
        waitFor("UTR 412345678901")
        compose.onNodeWithText("December 2026 • ₹1500").assertExists()

        // Reads the pending submissions as the admin desk sees them. The first must be this one,
        // with its fee id, amount, and the screenshot sent as a base64 JPEG data URL.
        val pending = desk("https://sampleacademy.example/api/payment-qr?admin=1&status=pending_verification")
            .getJSONArray("submissions").getJSONObject(0)
        assertEquals("Amina Siddiqui", pending.getString("student_name"))
        assertEquals(13, pending.getInt("fee_id"))
        assertEquals(1500.0, pending.getDouble("amount"), 0.0)
        assertTrue(pending.getString("screenshot_url").startsWith("data:image/jpeg;base64,"))
    }

    @Test
    fun aLimitedStudentsPaymentConsentApprovedOnTheAutomationsDeskRestoresHerPortal() {
        // Signs in as the second student, whose portal is limited and whose fees offer a payment
        // consent.
        signIn("fatima@academy.example", "DH-STU-2026-052")
        tab("Fees")
        waitFor("Payment Consent")
        compose.onNodeWithText("Payment Consent").performClick()
        waitFor("📝 Payment Consent Form")
        compose.onNodeWithText("✅ Submit Payment Consent to Admin").performClick()
        assertEquals("Please enter a date and check the consent box.", ShadowToast.getTextOfLatestToast())

        compose.onNode(hasSetTextAction() and hasText("Date You Promise to Pay")).performTextReplacement("20 January 2027")
        compose.onNode(hasSetTextAction() and hasText("Reason / Additional Notes (Optional)")).performTextReplacement("Salary comes on the 18th")
        // The consent checkbox row is clicked by part of its long label.
        compose.onNodeWithText("I solemnly confirm", substring = true).performClick()
        compose.onNodeWithText("✅ Submit Payment Consent to Admin").performClick()
        waitForToast("Payment consent sent to the Admin desk ✅")

        // the admin, on the app started afresh, approves it: the newest consent comes first
        drawer("Logout")
        waitFor("Quick Access")
        // Closing the scenario ends this activity. The fresh launch gives openAdminDesk a new
        // activity to drive to the automations page.
        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        compose.openAdminDesk(AdminMenu.AUTOMATIONS)
        compose.waitForText("Promised Date: 20 January 2027 • Due: ₹1500")
        compose.onNodeWithText("I will clear my pending tuition fee on or before 20 January 2027.").assertExists()
        compose.onAllNodesWithText("Approve")[0].performClick()
        // Polls up to 30 seconds, calling fetchStudentDashboardApi with "3" inside runBlocking,
        // until the profile reports isLimited as false. A null result or a missing profile keeps
        // it polling.
        compose.waitUntil(30_000) { runBlocking { fetchStudentDashboardApi("3") }?.profile?.isLimited == false }
        val consent = desk("https://www.portal.example/api/admin/automations").getJSONArray("consents").getJSONObject(0)
        // Date and status are compared as one pair, so a mismatch reports both at once.
        assertEquals("20 January 2027" to "approved", consent.getString("promised_payment_date") to consent.getString("status"))
        assertEquals("Salary comes on the 18th", consent.getString("reason_notes"))
    }

    @Test
    fun seesTheAttendanceRecord() {
        signIn()
        tab("Attendance")
        waitFor("OVERALL ATTENDANCE")
        compose.onNodeWithText("Recent Attendance Sessions (5)").assertExists()
        compose.onNodeWithText("Good attendance — keep it up!").assertExists()
        compose.onNodeWithText("2026-12-09 • Family wedding").assertExists()
    }

    @Test
    fun sendsASupportMessageToTheUstadh() {
        signIn()
        drawer("Support Chat (Madarsa)")
        waitFor("Yes, Saturday after Zuhr")
        // The chat screen has a single text field, so the bare set-text matcher finds it.
        compose.onNode(hasSetTextAction()).performTextReplacement("Can I get the Nahw notes in Urdu?")
        compose.onNodeWithText("🚀").performClick()
        // The message is taken as sent once no editable node still holds it. It must then appear
        // in the conversation.
        compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction() and hasText("Can I get", substring = true)).fetchSemanticsNodes().isEmpty() }
        waitFor("Can I get the Nahw notes in Urdu?")
    }

    @Test
    @Config(shadows = [DrawablePdfDocument::class])
    fun downloadsTheMonthlyReportWithTheStudentsOwnDetails() {
        // With DrawablePdfDocument in place of PdfDocument the report can be built. It is shared
        // as a chooser wrapping a VIEW intent whose content URI names the file by admission number
        // and month.
        signIn()
        drawer("Download Monthly PDF Record")
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This form of getParcelableExtra is deprecated, hence the suppression. It returns the
        // wrapped VIEW intent.
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(
            "content://com.selrorix.app.fileprovider/academic_reports/SelroRix_DH-STU-2025-014_Report_December_2026.pdf",
            view.dataString
        )
    }

    @Test
    @Config(shadows = [TakingMediaRecorder::class])
    fun recordsAndSendsAVoiceNoteAndSeesItListed() {
        // TakingMediaRecorder leaves bytes in the output file on stop, so there is a take to send.
        // The microphone permission is granted before the recorder is opened.
        signIn()
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.onNodeWithContentDescription("Profile menu").performClick()
        compose.onNodeWithText("🎙️ Voice Notes").performClick()
        waitFor("No voice recitations submitted yet.")
        compose.onNodeWithText("Record Voice Note").performClick()
        compose.onNodeWithText("Stop Recording").performClick()
        compose.onNodeWithText("Send Note").performClick()
        waitForToast("Voice note sent.")
        waitFor("Amina Siddiqui • Surah Recitation / Sabaq")
    }

    @Test
    fun logsOutToGuestHomeAndStaysSignedOut() {
        signIn()
        drawer("Logout")
        waitFor("Quick Access")
        val session = compose.activity.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)
        // Logout must remove uid from the session preferences.
        assertFalse(session.contains("uid"))

        // A fresh launch after logout lands on the portal chooser, so the signed-out state
        // outlasts the activity.
        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        waitFor("Choose a portal")
    }

    @Test
    fun aStudentWithAnOverdueFeeIsSentFromLecturesAndMaterialsToTheFees() {
        signIn("fatima@academy.example", "DH-STU-2026-052")
        tab("Lectures")
        // An overdue fee replaces the lectures with this notice. Its button leads to Fees, where
        // the overdue month can be paid, and Materials shows its own restriction.
        waitFor("All lectures, video stream, and playlist progress are locked because fee payment is overdue.")
        compose.onNodeWithText("Go to Fees & Pay").performClick()
        waitFor("Pay November 2026 by UPI QR")
        tab("Materials")
        waitFor("restricted until your fee dues are cleared")
    }
}

/**
 * PdfDocument draws natively, which Robolectric's legacy graphics mode cannot: its pages are drawn
 * here on an ordinary canvas and the document is written as a bare PDF header.
 */
@Implements(PdfDocument::class)
class DrawablePdfDocument {
    /**
     * Wraps a canvas over a real ARGB bitmap the size of the page in a Page. It uses Page's
     * non-public constructor, made accessible through reflection, so the report's drawing calls
     * land on an ordinary canvas.
     */
    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        val canvas = Canvas(Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888))
        return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(canvas, pageInfo)
    }

    /**
     * Nothing to finish, since the drawn pages are never written out.
     */
    @Implementation
    fun finishPage(page: PdfDocument.Page) = Unit

    /**
     * Writes only the nine-byte header line, so the report file exists and starts as a PDF.
     */
    @Implementation
    fun writeTo(out: OutputStream) = out.write("%PDF-1.4\n".toByteArray())

    @Implementation
    fun close() = Unit
}

/** Robolectric's recorder captures nothing: this one leaves a take in its output file on stop. */
@Implements(MediaRecorder::class)
class TakingMediaRecorder : ShadowMediaRecorder() {
    /**
     * Output path kept from setOutputFile; it stays empty until that call.
     */
    private var path = ""

    /**
     * Keeps the base shadow's handling and also remembers the path for stop.
     */
    @Implementation
    override fun setOutputFile(path: String) = super.setOutputFile(path).also { this.path = path }

    /**
     * After the base stop, writes 64 bytes holding 0 through 63 to the remembered path, so the
     * voice note has content to send.
     */
    @Implementation
    override fun stop() = super.stop().also { File(path).writeBytes(ByteArray(64) { it.toByte() }) }
}
