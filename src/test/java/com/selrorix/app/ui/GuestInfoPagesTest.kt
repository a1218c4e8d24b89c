/*
 * Drives the app's public information pages under Robolectric the way a guest reaches them: each
 * test passes the welcome dialog, opens a page from the drawer or the home footer, and then acts
 * on Compose semantics nodes found by visible text, content description or supported action.
 * PortalRule has the lower rule order, so JUnit applies it outside the activity rule: its setup
 * runs before MainActivity launches and its teardown runs after. Submissions are checked from the
 * receiving side, either by querying Firestore's "default" instance or by reading the admin
 * contacts JSON over a URL. Outgoing links are checked through the intents that Robolectric's
 * shadow recorded. Theme tests change ThemeViewModel and must run inside withThemeReset.
 */
package com.selrorix.app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import com.selrorix.app.data.model.Admission
import com.selrorix.app.ui.theme.AppPalette
import com.selrorix.app.ui.theme.ThemeMode
import com.selrorix.app.ui.theme.ThemeSettings
import com.selrorix.app.ui.theme.ThemeViewModel
import com.selrorix.app.ui.theme.buildColorScheme
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowToast

/** The public information pages, each opened from the shell as a guest opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GuestInfoPagesTest {
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Polls for up to 15 seconds until at least one node in the merged tree contains the text as a
     * substring, and throws on timeout. Because it is a substring match, waiting for "Continue" is
     * also satisfied by any longer label that contains that word.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Clicking the menu item does not wait for the page to appear, so every caller waits for some
     * text on the target page before it asserts anything.
     */
    private fun openFromDrawer(item: String) {
        waitFor("Continue")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText(item).performClick()
    }

    /** Scrolls the page's list to [text]. */
    private fun scrollTo(text: String) {
        // onNode needs exactly one match. Requiring a vertical axis range as well as
        // scroll-to-index leaves out horizontal lazy rows and picks the page's main vertical lazy
        // list, whose items far down are not composed until it scrolls.
        compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasText(text, substring = true))
    }

    /**
     * hasText checks both the editable text and the label, and it needs an exact match by default.
     * A field is therefore found by its label only while it holds no text that equals some other
     * label.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * performTextInput adds text to what the field already holds, which is why later tests clear a
     * field before typing into it again.
     */
    private fun type(label: String, text: String) = field(label).performTextInput(text)

    @Test
    fun aboutShowsTheTeachersAndVideosOfTheAssets() {
        openFromDrawer("About Crescent Academy")
        waitFor("Our Teachers")
        compose.onNodeWithText("Qari Hamza Siddiqui").assertIsDisplayed()
        // The entry is near the end of the lazy list, so it exists in the tree only after
        // scrolling, and only then can its display be asserted.
        scrollTo("Etiquette of the Student of Knowledge")
        compose.onNodeWithText("Etiquette of the Student of Knowledge").assertIsDisplayed()
    }

    @Test
    fun reviewsFilterByCourse() {
        openFromDrawer("Student Reviews (4.9★)")
        // The header count comes from the review data the page loads; after filtering, the
        // singular "1 Review" below shows that the header count changes with the filter.
        waitFor("All Reviews (4)")
        // The course name is also shown as plain text, so the match is narrowed to the clickable
        // node, which is the filter chip.
        compose.onNode(hasText("Arabic Language") and hasClickAction()).performClick()
        compose.onNodeWithText("1 Review").assertIsDisplayed()
        compose.onNodeWithText("Maryam Khan").assertIsDisplayed()
        compose.onNodeWithText("Aisha Rahman").assertDoesNotExist()
    }

    /**
     * Leaves the review form fully filled and the confirmation box ticked, but does not submit it,
     * so each test can decide whether it submits or checks validation.
     */
    private fun fillReview(name: String, review: String) {
        openFromDrawer("Student Reviews (4.9★)")
        waitFor("Filter by Course")
        scrollTo("Write a Review")
        compose.onNodeWithText("Write a Review").performClick()
        scrollTo("Submit Review")
        type("Full Name *", name)
        type("Email Address *", "reviewer@mail.example")
        type("Country *", "Kenya")
        compose.onNodeWithText("Course Studied *").performClick()
        // The dropdown entries are drawn in a popup, and the ancestor matcher picks the menu entry
        // over any other node with the same text.
        compose.onNode(hasText("Tajweed Course") and hasAnyAncestor(isPopup())).performClick()
        // Selecting the fourth star is what the Firestore query below expects as rating 4, which
        // is different from the form's default rating.
        compose.onNodeWithContentDescription("4 stars").performClick()
        type("Your Experience *", review)
        compose.onNodeWithText("I confirm", substring = true).performClick()
    }

    @Test
    fun aReviewIsSubmittedForModerationAndTheFormResets() {
        fillReview("Salma Ochieng", "The Tajweed teacher was patient and the weekly tests kept me practising every day.")
        compose.onNodeWithText("Submit Review").performClick()
        waitFor("JazakAllah Khair!")
        // All four equality filters must match on the same document, so a count of exactly one
        // shows that name, pending status, course and rating were stored together and only once.
        val stored = FirebaseFirestore.getInstance("default").collection("reviews")
            .whereEqualTo("name", "Salma Ochieng").whereEqualTo("status", "pending")
            .whereEqualTo("course_name", "Tajweed Course").whereEqualTo("rating", 4).get().result
        assertEquals(1, stored.size())

        // Resetting must clear the typed name and put the rating back to its default label of five
        // stars.
        compose.onNodeWithText("Write Another Review").performClick()
        compose.onNodeWithText("Salma Ochieng").assertDoesNotExist()
        compose.onNodeWithText("5 Stars (Excellent)").assertExists()
    }

    @Test
    fun aReviewWithATooShortTextOrNoEmailIsRefused() {
        fillReview("Short Writer", "Good classes.")
        compose.onNodeWithText("Min 50 chars", substring = true).assertIsDisplayed()
        compose.onNodeWithText("Submit Review").assertIsNotEnabled()
        // 50 characters only after trimming count
        field("Your Experience *").performTextClearance()
        // 3 spaces, 48 letters and 3 spaces make 54 raw characters but only 48 after trimming,
        // which is below the 50-character minimum, so the button stays disabled.
        type("Your Experience *", "   " + "a".repeat(48) + "   ")
        compose.onNodeWithText("Submit Review").assertIsNotEnabled()
        field("Your Experience *").performTextClearance()
        // Exactly 50 characters enables the button, which shows that the minimum is inclusive.
        type("Your Experience *", "b".repeat(50))
        compose.onNodeWithText("Submit Review").assertIsEnabled()
        field("Email Address *").performTextClearance()
        // The same text without an at-sign makes the email invalid and disables submission again,
        // even though the review text is now valid.
        type("Email Address *", "reviewer.mail.example")
        compose.onNodeWithText("Submit Review").assertIsNotEnabled()
    }

    @Test
    fun theContactFormReachesTheAdminContactsDesk() {
        openFromDrawer("Contact & Counselor")
        waitFor("We're Here to Help")
        scrollTo("Send Message")
        type("Full Name *", "Yusra Malik")
        type("Email Address *", "yusra@mail.example")
        type("Phone / WhatsApp (Optional)", "+923001234567")
        // No subject is typed, so the assertion further down shows the default subject the form
        // sends.
        type("Message *", "Do you have a weekend batch for Hifz?")
        compose.onNodeWithText("Send Message").performClick()
        waitFor("reply to yusra@mail.example within 24 hours")

        // The admin contacts list is read over HTTP, and single() fails if no stored contact, or
        // more than one, has this name.
        val contacts = JSONObject(URL("https://school-portal.example/api/admin/contacts").readText()).getJSONArray("contacts")
        val sent = (0 until contacts.length()).map { contacts.getJSONObject(it) }.single { it.getString("name") == "Yusra Malik" }
        assertEquals("General Enquiry", sent.getString("subject"))
        assertEquals("Do you have a weekend batch for Hifz?", sent.getString("message"))
        assertEquals("unread", sent.getString("status"))
    }

    /**
     * Each call takes the next intent Robolectric recorded as started, so calls must follow the
     * order of the clicks that launched them. A click that started nothing makes the chained
     * property access fail.
     */
    private fun nextStartedUri() = Shadows.shadowOf(compose.activity).nextStartedActivity.dataString

    @Test
    fun theContactChannelsOpenTheDialerWhatsAppMailAndTheMap() {
        openFromDrawer("Contact & Counselor")
        waitFor("We're Here to Help")
        compose.onNodeWithText("Call Now").performClick()
        assertEquals("tel:+915550100100", nextStartedUri())
        compose.onNodeWithText("Chat on WhatsApp").performClick()
        // Only the prefix is compared because the rest carries an encoded prefilled message.
        assertTrue(nextStartedUri()!!.startsWith("https://wa.me/910000000000?text="))
        // The word matches more than one node, and the first one in tree order is the channel
        // button.
        compose.onAllNodesWithText("Email").onFirst().performClick()
        assertTrue(nextStartedUri()!!.startsWith("mailto:contact@academy.example?subject="))
        scrollTo("Open in Google Maps")
        compose.onNodeWithText("Open in Google Maps").performClick()
        assertEquals("https://maps.google.com/?q=Samastipur+Bihar", nextStartedUri())
    }

    @Test
    fun theFaqIsSearchedAndFilteredByCategory() {
        openFromDrawer("FAQs & Help Guide")
        waitFor("How do I enrol in a course?")
        // The page has a single editable node, the search box. The lowercase query finds an
        // upper-case question, so the search ignores case.
        compose.onNode(hasSetTextAction()).performTextInput("mpin")
        compose.onNodeWithText("I forgot my MPIN. What should I do?").performClick()
        waitFor("set a new 6-digit MPIN")
        compose.onNodeWithText("How do I enrol in a course?").assertDoesNotExist()

        compose.onNode(hasSetTextAction()).performTextClearance()
        // The search box is cleared first, so this step checks the category filter on its own.
        compose.onNodeWithText("Fees").performClick()
        compose.onNodeWithText("Do you offer scholarships?").assertIsDisplayed()
        compose.onNodeWithText("How do I enrol in a course?").assertDoesNotExist()
        // A query that matched before now finds nothing inside the Fees category, which shows that
        // search and category filter apply together.
        compose.onNode(hasSetTextAction()).performTextInput("MPIN")
        compose.onNodeWithText("No matching questions").assertIsDisplayed()
    }

    @Test
    fun eachPolicyOpensFromTheHomeFooter() {
        // The policies are linked from the home footer rather than from the drawer, so only the
        // welcome dialog is dismissed here.
        waitFor("Continue")
        compose.onNodeWithText("Continue").performClick()
        waitFor("Quick Access")
        for ((link, heading, line) in listOf(
            Triple("Privacy", "Privacy Policy", "We do not sell or share your data"),
            Triple("Terms", "Terms of Service", "One account is for one person."),
            Triple("Refunds", "Refund Policy", "Refund requests are answered within 7 working days."),
            Triple("Shipping", "Shipping Policy", "Delivery in India takes 5 to 7 working days."),
        )) {
            // Each pass scrolls the home list to the footer link, opens the policy, waits for a
            // line from its body and checks the heading. It then goes back and waits for the link
            // again, so the next scroll targets the home list and not the policy page.
            scrollTo(link)
            compose.onNodeWithText(link).performClick()
            waitFor(line)
            // The heading text can appear more than once, for example in the top bar and in the
            // body, so only the first node is asserted.
            compose.onAllNodesWithText(heading).onFirst().assertIsDisplayed()
            compose.onNodeWithContentDescription("Back").performClick()
            waitFor(link)
        }
    }

    @Test
    fun certificatesAreVerifiedRevokedOrNotFound() {
        openFromDrawer("About Crescent Academy")
        waitFor("Our Teachers")
        scrollTo("Verify a Certificate")
        compose.onNodeWithText("Verify a Certificate").performClick()
        waitFor("Verify Student Certificate")

        // The number is typed in lowercase yet the certificate is found, so the lookup does not
        // depend on case.
        type("Certificate Number", "dh-cert-2026-0001")
        compose.onNodeWithText("Verify Certificate").performClick()
        waitFor("Certificate Verified")
        compose.onNodeWithText("Aisha Rahman").assertIsDisplayed()
        compose.onNodeWithText("A+").assertIsDisplayed()

        // Clear empties the field before the next number is typed; without it the input would be
        // added to the previous number.
        compose.onNodeWithContentDescription("Clear").performClick()
        type("Certificate Number", "DH-CERT-2025-0417")
        compose.onNodeWithText("Verify Certificate").performClick()
        waitFor("Certificate Revoked")
        compose.onNodeWithText("Omar Farooq").assertIsDisplayed()

        compose.onNodeWithContentDescription("Clear").performClick()
        type("Certificate Number", "DH-CERT-1999-0000")
        compose.onNodeWithText("Verify Certificate").performClick()
        waitFor("No Certificate Found")
        compose.onNodeWithText("Omar Farooq").assertDoesNotExist()
    }

    /**
     * The field is cleared first because typed text is added to any earlier query.
     */
    private fun track(query: String) {
        field("Admission No., Email or Mobile").performTextClearance()
        type("Admission No., Email or Mobile", query)
        compose.onNodeWithText("Track Status").performClick()
    }

    @Test
    fun admissionsAreTrackedByNumberOrEmailAndAnUnknownOneIsNotFound() {
        openFromDrawer("Track Admission Status")
        // The first lookup is by admission number and the second by email. The first result shows
        // an approved record with a paid fee, and the second shows one under review with no fee
        // received.
        track("DH-ADM-2026-0001")
        waitFor("Zainab Hussain")
        compose.onNodeWithText("Approved").assertIsDisplayed()
        compose.onNodeWithText("PAID · INR 1500.00").assertIsDisplayed()

        track("hamid.ali@mail.example")
        waitFor("Hamid Ali")
        compose.onNodeWithText("Under Review").assertIsDisplayed()
        compose.onNodeWithText("Fee not yet received").assertIsDisplayed()

        track("nobody@mail.example")
        waitFor("Not Found")
        compose.onNodeWithText("No admission record found", substring = true).assertIsDisplayed()
        // The earlier result must disappear when the not-found card appears, so an old record is
        // never left on screen.
        compose.onNodeWithText("Hamid Ali").assertDoesNotExist()

        compose.onNodeWithText("Need help? Chat on WhatsApp", substring = true).performClick()
        assertTrue(nextStartedUri()!!.startsWith("https://wa.me/910000000000?text="))
    }

    @Test
    fun anAdmissionTheWebsiteDoesNotKnowIsFoundInTheFirestoreRegistry() {
        // The record is written only to Firestore, so the lookup below can find it only by falling
        // back to that collection.
        FirebaseFirestore.getInstance("default").collection("admissions").document("offline-1").set(
            Admission(admissionNumber = "DH-ADM-2026-0099", name = "Rukhsana Begum", email = "rukhsana@mail.example", mobile = "+919000000099", courseName = "Hifz ul Quran", status = "SUBMITTED", paymentStatus = "PENDING")
        )
        openFromDrawer("Track Admission Status")
        track("DH-ADM-2026-0099")
        waitFor("Rukhsana Begum")
        compose.onNodeWithText("Submitted").assertIsDisplayed()

        // only her whole number finds her, not a part of it
        track("9000")
        waitFor("Not Found")
        compose.onNodeWithText("Rukhsana Begum").assertDoesNotExist()
    }

    /**
     * Runs the GetTextLayoutResult semantics action, which adds the node's layout to the list, and
     * returns the colour from that layout's input style. The node must be the only one with this
     * exact text.
     */
    private fun textColor(text: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.first().layoutInput.style.color
    }

    /** Runs [test] and puts the saved theme back, since the app's preferences outlive one test. */
    private fun withThemeReset(test: (ThemeViewModel) -> Unit) {
        waitFor("Continue")
        // Gets the ViewModel from the activity's store, so it is the instance held for that
        // activity, and it is created if none exists yet.
        val theme = ViewModelProvider(compose.activity)[ThemeViewModel::class.java]
        try {
            test(theme)
        } finally {
            // These three calls together must give values equal to a default ThemeSettings, which
            // is what the wait below compares against.
            theme.setMode(ThemeMode.SYSTEM)
            theme.setPalette(AppPalette.EMERALD)
            theme.setHadithLoader(false)
            // a condition on a view model alone lets the main looper run only through waitForIdle
            compose.waitUntil(15_000) { compose.waitForIdle(); theme.settings.value == ThemeSettings() }
        }
    }

    @Test
    fun darkModeAndAnotherPaletteChangeTheWholeApp() = withThemeReset { theme ->
        openFromDrawer("Appearance & Themes")
        waitFor("Theme Mode")
        // Before any change, the heading uses the primary colour of the light emerald scheme,
        // which is the state withThemeReset restores.
        assertEquals(buildColorScheme(AppPalette.EMERALD, false).primary, textColor("Theme Mode"))
        compose.onNodeWithText("Dark").performClick()
        scrollTo("Ocean Teal")
        compose.onNodeWithText("Ocean Teal").performClick()
        // The preview label names both the chosen palette and the mode, so waiting for it confirms
        // that both clicks took effect.
        waitFor("Live Preview · Ocean Teal · Dark")
        assertEquals(ThemeSettings(ThemeMode.DARK, AppPalette.OCEAN), theme.settings.value)
        // The heading went out of the lazy list while scrolling to the palette, so it is scrolled
        // back before its colour is read.
        scrollTo("Theme Mode")
        assertEquals(buildColorScheme(AppPalette.OCEAN, true).primary, textColor("Theme Mode"))
    }

    @Test
    fun withTheHadithLoaderOnANavigationShowsAHadithFirstAndATapGoesOn() = withThemeReset { theme ->
        openFromDrawer("Appearance & Themes")
        scrollTo("Hadith Loader")
        // The toggle for the loader is the only toggleable node on the page.
        compose.onNode(isToggleable()).performClick()
        // The wait calls waitForIdle on each check so the main looper runs and the saved setting
        // can reach the ViewModel's state.
        compose.waitUntil(15_000) { compose.waitForIdle(); theme.settings.value.hadithLoader }
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("Quick Access")

        // With the Compose clock frozen, the loader cannot go on by itself, so the test moves time
        // forward by hand: 1000 ms for the drawer to open and 500 ms after the click.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("About Crescent Academy").performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("Tap anywhere to continue").assertIsDisplayed()
        // While the hadith screen is showing, the target page must not be composed yet.
        compose.onNodeWithText("Our Teachers").assertDoesNotExist()
        compose.onNodeWithText("Tap anywhere to continue").performClick()
        // Automatic time is turned back on so the page can load after the tap.
        compose.mainClock.autoAdvance = true
        waitFor("Our Teachers")
        compose.onNodeWithText("Tap anywhere to continue").assertDoesNotExist()
    }

    @Test
    fun aBugReportFromTheDrawerReachesTheAdminTeam() {
        openFromDrawer("Report a Bug / Issue")
        waitFor("Submit to Admin Team")
        type("Title", "Prayer times show yesterday")
        type("Description", "After midnight the home screen still shows the previous day's Fajr time.")
        compose.onNodeWithText("Submit to Admin Team", substring = true).performScrollTo().performClick()
        // The toast is the only signal that the report went out, so the test waits until any toast
        // has been shown.
        compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() != null }
        // The toast text is passed as the failure message, so a wrong toast is printed if the
        // check fails.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("has reached the admin team"))
        // The report dialog must close after a successful submission.
        compose.onNodeWithText("Submit to Admin Team", substring = true).assertDoesNotExist()
    }
}
