/*
 * Drives the customer portal end to end under Robolectric: each test first signs in through the
 * UI, then checks the dashboard, orders, downloads, address editing, the drawer, notifications or
 * logout. PortalRule has order 0, so it is applied before MainActivity is launched by the compose
 * rule at order 1. The helpers poll for text on screen rather than sleeping, because the sign-in
 * and MPIN steps settle asynchronously. signInAsCustomer must run before the other helpers, since
 * every screen they use sits behind it. Results are read from the UI, from Robolectric shadows for
 * started intents and toasts, and from the shared preferences that hold the session.
 */
package com.selrorix.app.ui.customer

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import com.selrorix.app.notifications.AppNotificationManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The customer portal, reached by signing in as the bookshop's customer of the auth stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CustomerPortalTest {
    /**
     * Order 0 makes this the outer rule: its setup runs before the activity is launched and its
     * teardown runs after the activity closes.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    /**
     * Launches MainActivity and exposes both the semantics finders and the activity itself, which
     * the tests use for shadows and preferences.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Polls for up to 15 seconds until some node contains the text as a substring, and throws on
     * timeout. A screen that never appears therefore fails the test here, not at a later
     * assertion.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Only editable nodes carry a set-text action, so this finds the field with that label and not
     * a plain text showing the same words.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * Clicks the on-screen keypad one digit at a time. For "112358" that is six clicks, on 1, 1,
     * 2, 3, 5 and 8. onNodeWithText needs exactly one match, so each digit must appear only once
     * on the MPIN screen.
     */
    private fun typeMpin(mpin: String) = mpin.forEach { compose.onNodeWithText(it.toString()).performClick() }

    /** Account → Customer Portal → login → MPIN set up → biometric skipped → the dashboard. */
    private fun signInAsCustomer() {
        waitFor("Choose a portal")
        compose.onNodeWithText("Continue").performClick()
        // The Account tab is matched as a selectable node, so the word Account elsewhere on screen
        // is not clicked.
        compose.onNode(hasText("Account") and isSelectable()).performClick()
        compose.onNodeWithText("Customer Portal").performClick()
        waitFor("Welcome Back")
        field("Email").performTextReplacement("bilal@example.com")
        field("Password").performTextReplacement("Reader@2024")
        compose.onNodeWithText("Sign In").performClick()
        waitFor("Set up your 6-digit MPIN")
        typeMpin("112358")
        waitFor("Confirm your MPIN")
        typeMpin("112358")
        // Continue is clicked only once the biometric offer is enabled. A click landing while it
        // is still disabled would be lost and the dashboard never reached.
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText("Enable Biometric Login") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Continue").performClick()
        // The orders heading and the customer's name must both show, so the profile data has
        // loaded as well as the screen.
        waitFor("Order History")
        waitFor("Bilal Ahmed")
    }

    /**
     * The session is kept in the private preferences file selrorix_live_auth; tests read it to see
     * what logout removed.
     */
    private fun session() = compose.activity.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)

    /**
     * Returns the newest toast Robolectric recorded, or null if none has been shown since the last
     * reset.
     */
    private fun latestToast() = ShadowToast.getTextOfLatestToast()

    /**
     * Waits for the profile's PIN code before tapping Edit Address, so the form opens over loaded
     * data. It then waits for the dialog's Save button.
     */
    private fun openAddressForm() {
        compose.onNodeWithText("Profile").performClick()
        waitFor("846004")
        compose.onNodeWithText("Edit Address").performClick()
        waitFor("Save Address")
    }

    @Test
    fun aCustomerSeesTheirProfileAndStats() {
        signInAsCustomer()
        // two paid orders of Bilal's, one not yet delivered
        waitFor("INR 619.00")
        // Text matching is exact by default, so each count must be its own node and unique on
        // screen.
        compose.onNodeWithText("2").assertExists()
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText("Profile").performClick()
        waitFor("+91 98765 22001")
        compose.onNodeWithText("846004").assertExists()
        compose.onNodeWithText("14 Station Road").assertExists()
        // back from another tab returns to the orders
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("Order History")
        // The PIN code being absent shows the profile tab was actually left, not just covered.
        compose.onNodeWithText("846004").assertDoesNotExist()
    }

    @Test
    fun ordersListTheirItemsAndTrackingNumbers() {
        signInAsCustomer()
        waitFor("ORD-2026-0101")
        compose.onNodeWithText("Tracking: DTDC7781200451").assertExists()
        compose.onNodeWithText("1 × Tajweed Made Easy").assertExists()
        compose.onNodeWithText("1 × Forty Hadith with Commentary").assertExists()
        // another customer's order stays theirs
        compose.onNodeWithText("ORD-2026-0123").assertDoesNotExist()
    }

    @Test
    fun aDownloadOpensItsFile() {
        signInAsCustomer()
        compose.onNodeWithText("Downloads").performClick()
        // Waits for the download summary so the list has loaded. onNodeWithText then needs exactly
        // one Download button, so only one item can offer it.
        waitFor("Downloaded 2 of 10")
        compose.onNodeWithText("Download").performClick()
        // nextStartedActivity removes and returns the oldest intent started since the last read,
        // so it is read straight after the click.
        val view = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://portal-shop.example/downloads/forty-hadith-with-commentary.pdf", view.dataString)
    }

    @Test
    fun anEditedShippingAddressIsSavedAndShownOnRefresh() {
        signInAsCustomer()
        openAddressForm()
        field("City").performTextReplacement("Madhubani")
        field("Postal PIN Code").performTextReplacement("847211")
        compose.onNodeWithText("Save Address").performClick()
        // The dialog closing, seen as Save Address vanishing, marks the end of the save. Only then
        // is the toast read.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Save Address").fetchSemanticsNodes().isEmpty() }
        assertEquals("Shipping address updated successfully! ✓", latestToast())
        // the profile as the shop now holds it
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Madhubani").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("847211").assertExists()
    }

    @Test
    fun anEmptyPinOrPhoneIsRefused() {
        signInAsCustomer()
        // Each field is blanked in its own pass on a freshly opened form, so one refusal cannot
        // hide the other.
        for (label in listOf("Postal PIN Code", "Phone")) {
            openAddressForm()
            field(label).performTextReplacement("")
            compose.onNodeWithText("Save Address").performClick()
            // Waits for any toast at all, since the failed save answers asynchronously.
            compose.waitUntil(15_000) { latestToast() != null }
            assertEquals("Failed to update. Please check connection.", latestToast())
            // the form stays open with the edits, the profile as it was
            compose.onNode(hasText("Save Address") and hasAnyAncestor(isDialog())).assertExists()
            compose.onNodeWithText("Cancel").performClick()
            // Clearing the recorded toasts makes the next pass wait for its own toast rather than
            // reading this one.
            ShadowToast.reset()
        }
        // After both refusals the original PIN and phone still show, so neither failed save
        // changed the profile.
        compose.onNodeWithText("846004").assertExists()
        compose.onNodeWithText("+91 98765 22001").assertExists()
    }

    @Test
    fun theDrawerOpensTheCatalogue() {
        signInAsCustomer()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Browse Catalog").performClick()
        waitFor("MADARSA BOOKSTORE & MEDIA")
    }

    @Test
    fun theBellOpensTheCustomersNotifications() {
        signInAsCustomer()
        // Posts an order-status notification directly through the notification manager instance
        // and dismisses its banner before the bell is tapped.
        AppNotificationManager.getInstance(compose.activity).run {
            notifyOrderStatus("ORD-2026-0101", "Shipped", "DTDC7781200451")
            dismissBanner()
        }
        compose.onNodeWithContentDescription("Notifications").performClick()
        waitFor("Notification Centre")
        compose.onNodeWithText("📦 Order Update: ORD-2026-0101 (Shipped)").assertExists()
    }

    @Test
    fun logoutEndsTheSessionOnGuestHome() {
        signInAsCustomer()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Logout").performClick()
        waitFor("Quick Access")
        // getString returns its null default only when user_email is absent, so this proves logout
        // removed the key.
        assertEquals(null, session().getString("user_email", null))
    }
}
