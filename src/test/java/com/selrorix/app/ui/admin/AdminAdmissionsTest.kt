/*
 * Exercises the admin admissions desk against the seed admissions held in PortalData and against
 * Firestore records that a test writes itself. Each test opens the desk, acts on the list or on
 * one dossier, and then checks both the screen and, where an action changes data, the admission
 * stored in PortalData. The shown helper asserts exactly which of the two seed applicants the list
 * contains. One test creates an admission through the guest enrolment flow and then signs in as
 * admin in a new activity to find it.
 */
package com.selrorix.app.ui.admin

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.firestore.FirebaseFirestore
import androidx.test.core.app.ActivityScenario
import com.selrorix.app.MainActivity
import com.selrorix.app.data.model.Admission
import com.selrorix.app.PortalRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.portal.PortalData

/** The admissions desk over the admissions of stubs/portal/seed-admissions.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdminAdmissionsTest {
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Delegates to a shared extension on the rule.
     */
    private fun waitFor(text: String) = compose.waitForText(text)

    /**
     * Needs exactly one clickable node with this exact text, and scrolls it into view before
     * clicking.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()

    /**
     * Filter pills are matched as selectable nodes, which keeps them apart from status labels with
     * the same text.
     */
    private fun pill(text: String) = compose.onNode(hasText(text) and isSelectable()).performScrollTo().performClick()

    /**
     * Waits up to 30 seconds for every listed name, then checks both seed names in both
     * directions: each must be present if listed and absent if not. With no arguments the wait
     * passes at once, because all() of nothing is true, and both names must be missing.
     */
    private fun shown(vararg names: String) {
        compose.waitForIdle()
        compose.waitUntil(30_000) { names.all { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() } }
        listOf("Zainab Hussain", "Hamid Ali").forEach {
            assertEquals(it, it in names, compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty())
        }
    }

    private fun openDesk() {
        compose.openAdminDesk(AdminMenu.ADMISSIONS)
        waitFor("Hamid Ali")
    }

    private fun open(name: String) {
        compose.onNodeWithText(name).performClick()
        waitFor("Personal")
    }

    /**
     * Despite its name, this returns the whole stored admission object, and single() throws if no
     * record, or more than one, has the number.
     */
    private fun status(number: String) = PortalData.list("admissions").let { a ->
        (0 until a.length()).map { a.getJSONObject(it) }.single { it.getString("admission_number") == number }
    }

    @Test
    fun listsAdmissionsAndOpensOneDossier() {
        openDesk()
        shown("Zainab Hussain", "Hamid Ali")
        open("Hamid Ali")
        compose.onNodeWithText("Under Review").assertExists()
        compose.onNodeWithText("+447700900456 / +447700900456").assertExists()
        compose.onNodeWithText("PAYPAL").assertExists()
        compose.onNodeWithText("USD 25.0").assertExists()
        tap("← Back to Admissions")
        waitFor("Zainab Hussain")
    }

    @Test
    fun searchesByNameNumberOrEmailAndFiltersByStatusPaymentAndRegion() {
        openDesk()
        // The desk has one editable node, so this finds the search box. The following queries
        // search by name, by admission number and by part of an email.
        val search = compose.onNode(hasSetTextAction())
        search.performTextInput("hamid")
        shown("Hamid Ali")
        // Replacement swaps the whole query, where input would add to the earlier text.
        search.performTextReplacement("DH-ADM-2026-0001")
        shown("Zainab Hussain")
        search.performTextReplacement("hamid.ali@mail")
        shown("Hamid Ali")
        compose.onNodeWithText("✕").performClick()
        shown("Zainab Hussain", "Hamid Ali")

        // Status and payment pills combine. Paid alone leaves one seed record; adding Under Review
        // leaves none; clearing payment leaves the record under review. With status cleared, the
        // region pill alone leaves one record.
        pill("Paid")
        shown("Zainab Hussain")
        pill("Under Review")
        shown()
        pill("All Payment")
        shown("Hamid Ali")
        pill("All Status")
        pill("India")
        shown("Zainab Hussain")
    }

    @Test
    fun approvingAnAdmissionChangesItsStatus() {
        openDesk()
        open("Hamid Ali")
        // The approval is checked on screen, where the register button appears, and in the stored
        // record for the same admission number.
        tap("Approve")
        waitFor("Register as Student")
        assertEquals("approved", status("DH-ADM-2026-0002").getString("status"))
        tap("← Back to Admissions")
        // Both seed records now count as approved under the filter.
        pill("Approved")
        shown("Zainab Hussain", "Hamid Ali")
    }

    @Test
    fun rejectingAnAdmissionKeepsTheReason() {
        openDesk()
        open("Hamid Ali")
        // The reason is typed before rejecting, and it must then appear in the dossier in the
        // stored form shown.
        compose.onNode(hasSetTextAction() and hasText("Rejection Reason")).performTextReplacement("Documents missing")
        tap("Reject")
        waitFor("Rejection Reason: Documents missing")
        assertEquals("rejected", status("DH-ADM-2026-0002").getString("status"))
    }

    @Test
    fun registersAnApprovedAdmissionAsAStudent() {
        openDesk()
        open("Hamid Ali")
        // The register button is missing for the admission that is not approved.
        compose.onNodeWithText("Register as Student").assertDoesNotExist()
        tap("← Back to Admissions")
        open("Zainab Hussain")
        tap("Register as Student")
        // enrolling switches the shell to the students desk
        waitFor("🔙 Registered Students")
        // The toast repeats the student's name and the admission number that the new student
        // record uses.
        assertEquals("Registered Zainab Hussain as student DH-ADM-2026-0001.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAdmissionMadeThroughTheEnrolmentIsListed() {
        waitFor("Continue")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Enrol Now").performClick()
        waitFor("Hifz al-Qur'an")
        compose.onNodeWithText("Hifz al-Qur'an").performClick()
        // The consent items are tapped in the order they appear, and the last one opens the
        // personal details form.
        listOf("Academy Code of Conduct & Terms", "Non-Refundable Processing Fee (₹10.00)", "Admission & Cancellation Policy",
            "Accept & Fill Personal Details").forEach { compose.onNodeWithText(it).performClick() }
        waitFor("Personal Details")
        // The form is the lazy list placed beside the "Admission Form" header. Each field is
        // scrolled into composition before typing, because items off screen are not in the tree.
        val form = compose.onNode(hasScrollToIndexAction() and hasAnySibling(hasAnyDescendant(hasText("Admission Form"))))
        for ((label, text) in listOf("Full Name" to "Ruqayya Bano", "Address" to "4 Station Road, Patna", "Email" to "ruqayya@example.com", "Mobile" to "+919800000011")) {
            form.performScrollToNode(hasText(label))
            compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
        }
        form.performScrollToNode(hasText("Highest Qualification *"))
        compose.onNodeWithText("Highest Qualification *").performClick()
        compose.onNodeWithText("Graduation (Bachelor's)").performClick()
        form.performScrollToNode(hasText("Submit & Proceed to Payment"))
        compose.onNodeWithText("Submit & Proceed to Payment").performClick()
        waitFor("Fee Summary")

        // a fresh start of the app, whose Account tab leads to the admin's sign-in
        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        waitFor("Account")
        compose.onNodeWithText("Account").performClick()
        waitFor("Portals & Sign In")
        compose.logInAsAdmin()
        // The admissions desk is opened from the drawer by its menu title, after the admin
        // sign-in.
        compose.openFromDrawer(AdminMenu.ADMISSIONS.title)
        waitFor("Ruqayya Bano")
        open("Ruqayya Bano")
        compose.onNodeWithText("Submitted").assertExists()
        compose.onNodeWithText("ruqayya@example.com").assertExists()
    }

    @Test
    fun withNoAdmissionsOnThePortalTheAppsOwnAreListedAndCanBeDeleted() {
        // Emptying the portal's admissions means the list can only show the app's own records from
        // Firestore.
        PortalData.root.put("admissions", org.json.JSONArray())
        FirebaseFirestore.getInstance("default").collection("admissions").document("app-1").set(
            Admission(admissionNumber = "DH-2026-0042", name = "Safiya Noor", email = "safiya@mail.example", courseName = "Arabic Language", status = "SUBMITTED")
        )
        compose.openAdminDesk(AdminMenu.ADMISSIONS)
        waitFor("Safiya Noor")
        open("Safiya Noor")
        compose.onNodeWithText("safiya@mail.example").assertExists()
        // they are the ones deletion removes
        tap("Delete")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Safiya Noor")).fetchSemanticsNodes().isEmpty() }
    }
}
