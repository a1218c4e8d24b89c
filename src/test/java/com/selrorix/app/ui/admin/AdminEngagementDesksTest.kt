/*
 * Exercises six admin desks in a running MainActivity, each opened through openAdminDesk and
 * checked through the texts, toasts and intents it produces. Two tests first submit data by
 * calling submitReview and submitFeedback directly, then handle it on the desk. The certificate
 * test ends by verifying the revoked number from a fresh guest session.
 */
package com.selrorix.app.ui.admin

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import com.selrorix.app.MainActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.selrorix.app.PortalRule
import com.selrorix.app.ui.common.submitFeedback
import com.selrorix.app.ui.guest.info.submitReview
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The admin desks of certificates, reviews, newsletter, contacts, AI chats and feedback reports
 * against the portal stand-in, each opened from the admin shell's drawer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdminEngagementDesksTest {
    /**
     * Order 0 puts the portal rule outside the compose rule, so it wraps the activity's whole
     * lifetime.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun show(desk: AdminMenu) = compose.openAdminDesk(desk)

    private fun waitFor(text: String) = compose.waitForText(text)

    /**
     * Finds the one editable node whose text includes label and replaces its whole content; if two
     * nodes match, the lookup fails.
     */
    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)

    @Test
    fun issuedThenRevokedCertificateShowsRevokedToTheGuestCheck() {
        show(AdminMenu.CERTIFICATES)
        // The desk starts with two certificates, so issuing one must raise the count to 3 before
        // the new card is revoked.
        waitFor("2 certificates")
        type("Student Full Name", "Yahya Saleem")
        type("Program / Sanad Title", "Hifz Programme")
        type("Certificate Verification Number", "DH-CERT-2026-0099")
        type("Grade / Division", "A")
        compose.onNodeWithText("Issue & Register Online").performScrollTo().performClick()
        waitFor("3 certificates")
        waitFor("DH-CERT-2026-0099 • Hifz Programme")
        // The toast names the certificate actually changed, which confirms that the last revoke
        // button belongs to the new one; the button then flips to Re-Verify.
        compose.onAllNodesWithText("Revoke Sanad").onLast().performScrollTo().performClick()
        compose.waitUntil(30_000) { ShadowToast.showedToast("Status updated for DH-CERT-2026-0099") }
        waitFor("Re-Verify Sanad")

        // logged out, a fresh start of the app as a guest: About → Verify a Certificate
        compose.logOutToGuest()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("About Crescent Academy").performClick()
        // The About page scrolls, so its container is scrolled until the verify entry is composed,
        // and only then is it tapped.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Verify a Certificate"))
        compose.onNodeWithText("Verify a Certificate").performClick()
        type("Certificate Number", "DH-CERT-2026-0099")
        compose.onNodeWithText("Verify Certificate").performScrollTo().performClick()
        waitFor("Certificate Revoked")
    }

    @Test
    fun aGuestsReviewIsApprovedAndFeatured() {
        // runBlocking waits for the submission to finish before the desk opens, so the review is
        // already stored; the arguments are fresh state holders carrying the form's values.
        runBlocking {
            submitReview(
                mutableStateOf("Zaid Karim"), mutableStateOf("zaid@mail.example"), mutableStateOf("India"), mutableStateOf("Arabic Language"),
                mutableIntStateOf(4), mutableStateOf("Clear grammar lessons."), mutableStateOf(false), mutableStateOf(null), mutableStateOf(true)
            )
        }
        show(AdminMenu.REVIEWS)
        waitFor("Clear grammar lessons.")
        // Approving replaces the action with Reject, and the wait uses that change as proof of the
        // new status.
        compose.onAllNodesWithText("Approve").onLast().performScrollTo().performClick()
        waitFor("Reject")
        compose.onAllNodesWithText("Feature on Home").onLast().performScrollTo().performClick()
        waitFor("Featured ⭐")
    }

    @Test
    fun subscribersAreExportedAsCsvAndShared() {
        show(AdminMenu.NEWSLETTER)
        // The seeded list has one subscriber in India and one elsewhere, and the export must hold
        // exactly those two rows.
        waitFor("India: 1 • International: 1")
        compose.onNodeWithText("Export Subscribers CSV").performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The chooser wraps the share intent, and the CSV is read back through the content
        // resolver from that intent's EXTRA_STREAM URI.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val csv = app.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!.bufferedReader().readText()
        // A header line comes first, then one line per subscriber with every value quoted; each
        // line, including the last, ends in a newline.
        assertEquals(
            "id,email,country,created_at\n\"1\",\"hamza@mail.example\",\"India\",\"2026-01-02T08:15:00Z\"\n" +
                "\"2\",\"sara@mail.example\",\"United Kingdom\",\"2026-01-09T17:40:00Z\"\n",
            csv
        )
    }

    @Test
    fun aContactIsRepliedToThenDeleted() {
        show(AdminMenu.CONTACTS)
        // There is one seeded message: replying changes its label to Replied, and deleting it
        // takes the count to 0.
        waitFor("1 messages")
        compose.onNodeWithText("Bilal Qureshi").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Yes, Monday to Thursday at 7 pm.")
        compose.onNodeWithText("✉ Balas").performClick()
        compose.waitUntil(30_000) { ShadowToast.showedToast("Reply sent to bilal@mail.example") }
        waitFor("Replied")
        compose.onNodeWithText("Bilal Qureshi").performClick()
        compose.onNodeWithText("🗑️ Delete").performClick()
        waitFor("0 messages")
    }

    @Test
    fun anAiChatIsTakenOverAnsweredAndHandedBack() {
        show(AdminMenu.AI_CHATS)
        waitFor("1 chats • 1 unread")
        compose.onNodeWithText("Khalid Mansoor").performClick()
        compose.onNodeWithText("Start Takeover").performClick()
        waitFor("Live Human Takeover")
        waitFor("Yusuf Rahman joined the chat")
        compose.onNode(hasSetTextAction()).performTextReplacement("Assalamu alaikum, I can help.")
        compose.onNodeWithText("Send").performClick()
        // Waits for the sent reply to appear before the takeover is ended.
        compose.waitForNode(shownText("Assalamu alaikum, I can help."))
        compose.onNodeWithText("End Takeover").performClick()
        waitFor("The AI assistant resumed the chat.")
        compose.onNodeWithText("← All chats").performClick()
        // By the return to the list the chat counts as read, so 1 unread has become 0.
        waitFor("1 chats • 0 unread")
    }

    @Test
    fun aReportFromTheFeedbackDialogIsNotedAndResolved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // runBlocking stores the report before the desk opens, and the desk then lists it beside
        // one report already there, both open.
        runBlocking {
            submitFeedback(
                app, {}, mutableStateOf(false), "customer", mutableStateOf("feature"), mutableStateOf("Maryam"), mutableStateOf("maryam@mail.example"),
                mutableStateOf("New Feature Idea"), mutableStateOf("Dark mode for the Quran reader"), mutableStateOf("Please add a night theme."), mutableStateOf(null)
            )
        }
        show(AdminMenu.FEEDBACK)
        waitFor("Dark mode for the Quran reader")
        waitFor("2 reports • 2 open")
        // onLast targets the bottom report's note field and button; resolving it leaves one of the
        // two reports open.
        compose.onAllNodes(hasSetTextAction() and hasText("Admin Internal Note")).onLast().performTextReplacement("Planned for 2.5")
        compose.onAllNodesWithText("Mark Resolved").onLast().performScrollTo().performClick()
        waitFor("2 reports • 1 open")
        waitFor("RESOLVED")
    }
}
