/*
 * Walks the guest enrolment flow through MainActivity's Compose UI under Robolectric: choosing a
 * course, ticking the three pledges, filling the admission form, and paying the application fee.
 * The helpers build on one another: startEnrolWithNoCourse, acceptPledges, type and submit combine
 * in reachPayment, which leaves a test on the fee summary with one admission stored under the
 * given name. Stored admissions are read back from the "admissions" collection of the Firestore
 * instance named "default" to check what the form wrote. Payment is checked three ways: the
 * checkout WebView's loaded URL, direct calls on its JavaScript bridge, and the browser intent
 * with its deep-link return.
 */
package com.selrorix.app.ui.enrol

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.firestore.FirebaseFirestore
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import com.selrorix.app.data.model.Admission
import com.selrorix.app.ui.admin.waitForText
import com.selrorix.app.ui.guest.PublicViewModel
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Enrolment as a guest goes through it: course, pledges, admission form, application fee. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EnrolTest {
    /**
     * Order 0 is the outer rule, so the portal setup exists before MainActivity launches.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Substring match with a 15-second limit, so part of a longer label or message is enough.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) = compose.onNodeWithText(text).performClick()

    /** The top bar's Back by its own click: a touch injected while a new step settles is sometimes lost. */
    private fun back() = compose.onNodeWithContentDescription("Back").performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Goes from the welcome dialog's Continue to the guest home's Enrol Now, which opens enrolment
     * with no course chosen; it returns once the course list shows Hifz al-Qur'an.
     */
    private fun startEnrolWithNoCourse() {
        waitFor("Continue")
        tap("Continue")
        tap("Enrol Now")
        waitFor("Hifz al-Qur'an")
    }

    /**
     * All three pledges must be ticked before Accept enables; the fee pledge's label carries the
     * India fee of ₹10.00.
     */
    private fun acceptPledges() {
        tap("Academy Code of Conduct & Terms")
        tap("Non-Refundable Processing Fee (₹10.00)")
        tap("Admission & Cancellation Policy")
        tap("Accept & Fill Personal Details")
        waitFor("Personal Details")
    }

    /**
     * The form's lazy list is found as the scrollable sibling of the node holding the "Admission
     * Form" heading, then scrolled until a node with the text is composed, since rows off screen
     * are not yet in the semantics tree.
     */
    private fun formTo(text: String) =
        compose.onNode(hasScrollToIndexAction() and hasAnySibling(hasAnyDescendant(hasText("Admission Form"))))
            .performScrollToNode(hasText(text))

    /**
     * performTextInput appends to any text already in the field, so each label is typed once per
     * form.
     */
    private fun type(label: String, text: String) {
        formTo(label)
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
    }

    private fun submit() {
        formTo("Submit & Proceed to Payment")
        tap("Submit & Proceed to Payment")
    }

    /** Hifz al-Qur'an in step 1, the pledges, a complete form; ends on step 4. */
    private fun reachPayment(name: String) {
        startEnrolWithNoCourse()
        tap("Hifz al-Qur'an")
        acceptPledges()
        type("Full Name", name)
        type("Address", "12 Masjid Road, Samastipur")
        type("Email", "student@example.com")
        type("Mobile", "+919800000000")
        // The qualification is a dropdown: its field is tapped open and an option is picked
        // instead of typed.
        formTo("Highest Qualification *")
        tap("Highest Qualification *")
        tap("Graduation (Bachelor's)")
        submit()
        waitFor("Fee Summary")
    }

    /**
     * Reads every stored admission and keeps the one with this name; single throws on none or
     * several, so each test uses its own applicant name.
     */
    private fun admission(name: String): Admission =
        FirebaseFirestore.getInstance("default").collection("admissions").get().result
            .toObjects(Admission::class.java).single { it.name == name }

    /**
     * Pay opens a dialog that hosts the checkout; find walks the dialog's view tree depth-first
     * and returns the first WebView, and the final !! fails the test if there is none.
     */
    private fun checkout(): WebView {
        tap("Pay ₹10.00 Now")
        compose.waitForIdle()
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    /**
     * Gets the object the app registered on the WebView as AndroidPaymentBridge, so a test can
     * call its callbacks as the page's script would.
     */
    private fun paymentBridge(webView: WebView) =
        shadowOf(webView).getJavascriptInterface("AndroidPaymentBridge") as LaravelWebViewJsInterface

    @Test
    fun enrolFromACourseCardPreselectsItWithTheRegionOfTheRoute() {
        waitFor("Continue")
        tap("Continue")
        waitFor("Samastipur")
        compose.waitForIdle()
        // setRegion(false) on the activity's PublicViewModel switches the guest home to the
        // international region; the enrolment then shows 🌍 International and a $5.00 fee instead
        // of ₹10.00.
        ViewModelProvider(compose.activity)[PublicViewModel::class.java].setRegion(false)
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Quick Access")))
            .performScrollToNode(hasText("Qur'an Recitation with Tajweed"))
        // Only the clickable Enrol inside the Tajweed course card matches, not the Enrol buttons
        // of other cards.
        compose.onNode(hasText("Enrol") and hasClickAction() and hasAnyAncestor(hasText("Qur'an Recitation with Tajweed")))
            .performClick()

        // Starting from a card skips the course list and lands on the pledges step with that
        // course.
        waitFor("3. Required Pledges")
        waitFor("Qur'an Recitation with Tajweed")
        compose.onNodeWithText("🌍 International").assertIsSelected()
        compose.onNodeWithText("Non-Refundable Processing Fee ($5.00)").assertExists()

        // with a course given, back leaves the enrolment, for the home as it was scrolled
        back()
        compose.waitForText("Quick Access")
    }

    @Test
    fun enrolWithNoCourseStartsAtTheListAndTheChosenCourseCarriesOn() {
        startEnrolWithNoCourse()
        tap("Qur'an Recitation with Tajweed")
        waitFor("3. Required Pledges")
        compose.onNodeWithText("Qur'an Recitation with Tajweed").assertExists()
        // With no course given, the region starts on India.
        compose.onNodeWithText("🇮🇳 India").assertIsSelected()

        // without a course given, back returns to the list
        back()
        waitFor("Choose Your Course")
    }

    @Test
    fun courseListFiltersSearchesAndShowsAllAgain() {
        startEnrolWithNoCourse()
        // The Recorded filter keeps the two recorded courses and drops Hifz al-Qur'an.
        tap("📹 Recorded")
        compose.onNodeWithText("Islamic Studies for Adults").assertExists()
        compose.onNodeWithText("Arabic Language Foundation").assertExists()
        compose.onNodeWithText("Hifz al-Qur'an").assertDoesNotExist()

        // Searching for Hifz under the Recorded filter finds nothing; Show all courses then clears
        // both the search and the filter.
        compose.onNode(hasSetTextAction() and hasText("Search courses")).performTextInput("Hifz")
        waitFor("No matching courses found")
        tap("Show all courses")
        waitFor("Hifz al-Qur'an")
        compose.onNodeWithText("Islamic Studies for Adults").assertExists()
    }

    @Test
    fun pledgesMustAllBeAcceptedBeforeTheForm() {
        startEnrolWithNoCourse()
        tap("Hifz al-Qur'an")
        waitFor("3. Required Pledges")
        val proceed = compose.onNodeWithText("Accept & Fill Personal Details")
        // Two of the three ticks still leave the button disabled; only the third enables it.
        proceed.assertIsNotEnabled()
        tap("Academy Code of Conduct & Terms")
        tap("Admission & Cancellation Policy")
        proceed.assertIsNotEnabled()
        tap("Non-Refundable Processing Fee (₹10.00)")
        proceed.assertIsEnabled().performClick()
        waitFor("Personal Details")
    }

    @Test
    fun submitWithMissingFieldsIsRefusedWithItsMessage() {
        startEnrolWithNoCourse()
        tap("Hifz al-Qur'an")
        acceptPledges()
        // Address, Mobile and the qualification stay empty, so the form must refuse the submit.
        type("Full Name", "Incomplete Applicant")
        type("Email", "incomplete@example.com")
        submit()
        waitFor("Please fill all required fields")
        // A refused submit stores nothing under the applicant's name.
        assertTrue(FirebaseFirestore.getInstance("default").collection("admissions").get().result
            .toObjects(Admission::class.java).none { it.name == "Incomplete Applicant" })
    }

    @Test
    fun fullSubmitStoresTheAdmissionAndOpensTheCheckoutWithIt() {
        reachPayment("Amina Khan")
        val stored = admission("Amina Khan")
        // The number is DH-, the current year and four digits, for example DH-2025-0007; a failure
        // prints the number itself.
        assertTrue(stored.admissionNumber, Regex("DH-${Calendar.getInstance().get(Calendar.YEAR)}-\\d{4}").matches(stored.admissionNumber))
        assertEquals("Hifz al-Qur'an", stored.courseName)
        assertEquals("Graduation (Bachelor's)", stored.qualification)
        assertEquals("PENDING", stored.paymentStatus)
        compose.onNodeWithText(stored.admissionNumber).assertExists()

        // The checkout page is loaded with the admission's number and id as query parameters on
        // /mobile-pay/enrol.
        val url = Uri.parse(shadowOf(checkout()).lastLoadedUrl)
        assertEquals("/mobile-pay/enrol", url.path)
        assertEquals(stored.admissionNumber, url.getQueryParameter("admission_number"))
        assertEquals(stored.id, url.getQueryParameter("admission_id"))
    }

    @Test
    fun aNewAdmissionNumberFollowsTheHighestOneStillGiven() {
        // an earlier admission was deleted: the one kept holds the number a count would give next
        val admissions = FirebaseFirestore.getInstance("default").collection("admissions")
        // With 3 admissions stored, next is DH-<year>-0005, that is count + 2; after this document
        // is added the count is 4, so numbering by count + 1 would also give 0005 and repeat it.
        val next = "DH-%d-%04d".format(Calendar.getInstance().get(Calendar.YEAR), admissions.get().result.size() + 2)
        admissions.document().set(Admission(admissionNumber = next, name = "Kept Applicant"))
        reachPayment("Huda Saleem")
        assertNotEquals(next, admission("Huda Saleem").admissionNumber)
    }

    @Test
    fun aPaymentReportedThroughTheBridgeMarksTheAdmissionPaid() {
        reachPayment("Bilal Ahmed")
        // The test reports success with a payment id and an order id; the stored admission must
        // then carry PAID, RAZORPAY and that payment id.
        paymentBridge(checkout()).onPaymentSuccess("pay_T1", "order_T1", "")
        waitFor("Payment Successful")
        val paid = admission("Bilal Ahmed")
        assertEquals("PAID", paid.paymentStatus)
        assertEquals("RAZORPAY", paid.paymentGateway)
        assertEquals("pay_T1", paid.paymentId)
    }

    @Test
    fun aCancelledPaymentShowsTheErrorAndStaysUnpaid() {
        reachPayment("Sana Iqbal")
        // A cancel shows its error and leaves the stored status at PENDING.
        paymentBridge(checkout()).onPaymentCancelled()
        waitFor("Payment was cancelled")
        assertEquals("PENDING", admission("Sana Iqbal").paymentStatus)
    }

    @Test
    fun payInBrowserReturnsThroughTheDeepLink() {
        reachPayment("Yusuf Ali")
        tap("Pay in Browser (GPay / PhonePe / Paytm)")
        // nextStartedActivity takes the intent the app fired to open the browser.
        val browser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(admission("Yusuf Ali").admissionNumber, browser.data!!.getQueryParameter("admission_number"))

        // The return link reports a failed payment for this admission's id.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("selrorix://payment-callback?status=failed&admission_id=${admission("Yusuf Ali").id}"))
        assertEquals(MainActivity::class.java.name, compose.activity.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        // Delivered as a new intent to the running activity, the way the browser's return reaches
        // an app that is already open.
        compose.activityRule.scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, back) }
        waitFor("Payment could not be completed. Please try again.")
    }

    @Test
    fun exitReturnsToGuestHome() {
        reachPayment("Maryam Noor")
        // Leaving from the payment step returns to guest home, and the fee summary is gone.
        tap("Back to Home")
        waitFor("Quick Access")
        compose.onNodeWithText("Fee Summary").assertDoesNotExist()
    }
}
