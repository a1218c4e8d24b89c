/*
 * Drives the admin products desk through the real MainActivity under Robolectric, with each test
 * signing in afresh and acting on the Compose tree by text, content description or editable field.
 * Results are checked both on screen and in the stored product records that PortalData reads back.
 * File pickers are answered by registering bytes with the shadow content resolver and then
 * returning a result to the activity. Guest-side checks log the admin out and relaunch the app
 * before they look at the shop.
 */
package com.selrorix.app.ui.admin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import java.io.ByteArrayInputStream
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.portal.PortalData

/** The admin's books: list and filters, create, edit, publish and delete, and what the guest shop then shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdminProductsTest {
    /**
     * Order 0 puts the portal rule outside the compose rule, so it is in place before MainActivity
     * launches and stays until the activity has closed.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Delegates to the shared wait, which also scrolls vertical lists, so a match below the fold
     * counts as shown.
     */
    private fun waitFor(text: String) = compose.waitForText(text)

    /**
     * Polls for up to 30 seconds until no node contains the text as a substring; used after a
     * dialog closes or an item is removed.
     */
    private fun waitGone(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()
    }

    /**
     * onNode fails when more than one editable node contains the label, so each label passed here
     * must pick out a single field.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label, substring = true)).performScrollTo()

    /**
     * Scans the stored products linearly and returns the first whose title equals the argument
     * exactly, or null when there is none, which lets the delete test assert absence.
     */
    private fun product(title: String): JSONObject? = PortalData.list("products").let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.getString("title") == title }
    }

    /** Signed in as the admin, the products desk. */
    private fun openProducts() {
        compose.openAdminDesk(AdminMenu.PRODUCTS)
        // A seeded title on screen means the list has loaded before the test counts or filters.
        waitFor("Tajweed Made Easy")
    }

    /** Logged out, a fresh start of the app to the bookstore. */
    private fun guestShop() {
        // Finishes on a new activity at guest home, so the Menu tapped next belongs to that
        // activity.
        compose.logOutToGuest()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Bookstore & Shop").performClick()
        waitFor("Qaidah Nooraniyah")
    }

    /** The action of one product's card. */
    private fun action(description: String, title: String) =
        compose.onNode(hasContentDescription(description) and hasAnyAncestor(hasText(title)))

    /**
     * Simulates a document pick: the button must start an ACTION_GET_CONTENT request, and
     * answering it with RESULT_OK and the uri delivers the registered bytes to the app.
     */
    private fun pick(button: String, uri: Uri) {
        // The content is bytes 0 to 31, so any file copied from it is 32 bytes long, which the
        // create test checks.
        shadowOf(compose.activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(ByteArray(32) { it.toByte() }))
        compose.onNodeWithText(button).performScrollTo().performClick()
        // Throws if the button started no activity for a result.
        val request = shadowOf(compose.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        shadowOf(compose.activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun theListSearchesAndFiltersByTypeAndStatus() {
        openProducts()
        // All five seeded products show while no filter is set.
        waitFor("5 of 5 products")
        compose.onNodeWithText("📄 PDF").performClick()
        waitFor("1 of 5 products")
        compose.onNodeWithText("Forty Hadith with Commentary").assertExists()
        // A second tap on the PDF chip clears the type filter before the status filter is tried.
        compose.onNodeWithText("📄 PDF").performClick()
        // The chip row holding the PDF chip scrolls, and Draft may lie off screen, so the row is
        // scrolled to it first.
        compose.onNode(hasScrollToNodeAction() and hasAnyChild(hasText("📄 PDF"))).performScrollToNode(hasText("Draft"))
        compose.onNodeWithText("Draft").performClick()
        waitFor("1 of 5 products")
        compose.onNodeWithText("Stories of the Prophets").assertExists()
        // This chip must clear the Draft filter, because the search below expects a product that
        // is not a draft.
        compose.onNodeWithText("الكل").performClick()
        // A lowercase query finds the capitalised title, so the search ignores case.
        field("Search title").performTextReplacement("tajweed")
        waitFor("1 of 5 products")
        compose.onNodeWithText("Tajweed Made Easy").assertExists()
    }

    @Test
    fun aPdfBookIsCreatedWithItsCoverAndFile() {
        openProducts()
        compose.onNodeWithText("Add Product").performClick()
        waitFor("New Product")
        field("Title").performTextReplacement("Sahih Muslim Selections")
        compose.onNodeWithText("📄 PDF").performClick()
        compose.onNodeWithText("Active").performClick()
        field("Category").performTextReplacement("Hadith")
        field("Sale price (INR)").performTextReplacement("199")
        field("Sale price (USD)").performTextReplacement("5")
        pick("Upload Cover Image", Uri.parse("content://media/cover.png"))
        // The button's label changes once a cover is held, which marks the first pick as done
        // before the second starts.
        waitFor("Change Cover Image")
        pick("Attach Digital PDF Document", Uri.parse("content://media/book.pdf"))
        waitFor("PDF Selected")
        compose.onNodeWithText("Create Product").performScrollTo().performClick()
        // The count goes from five to six only after the create succeeds.
        waitFor("6 of 6 products")

        val stored = product("Sahih Muslim Selections")!!
        assertEquals("pdf", stored.getString("type"))
        assertEquals("active", stored.getString("status"))
        assertEquals(199.0, stored.getDouble("sale_price_inr"), 0.0)
        for (key in listOf("cover_image", "pdf_file")) {
            // Each stored value is a uri whose path is a 32-byte file, so the picked content was
            // copied into a file that the record refers to.
            assertEquals(32L, File(Uri.parse(stored.getString(key)).path!!).length())
        }
    }

    @Test
    fun aProductWithNoTitleOrANegativePriceIsRefused() {
        openProducts()
        compose.onNodeWithText("Add Product").performClick()
        // An empty form is submitted first, so the title check is reached before any price check.
        compose.onNodeWithText("Create Product").performScrollTo().performClick()
        waitFor("Title is required")
        field("Title").performTextReplacement("Priced Wrong")
        // Giving a title lets the negative price reach its own check.
        field("Sale price (INR)").performTextReplacement("-10")
        compose.onNodeWithText("Create Product").performScrollTo().performClick()
        waitFor("Prices must be non-negative")
        // Neither refused submit added a record.
        assertEquals(5, PortalData.list("products").length())
    }

    @Test
    fun anEditedPriceShowsInTheGuestShop() {
        openProducts()
        compose.onNodeWithText("Tajweed Made Easy").performClick()
        waitFor("Price (INR)")
        compose.onNodeWithText("Edit Product").performScrollTo().performClick()
        waitFor("Save Changes")
        // Waits until the edit form is filled with the stored INR sale price, so that a late load
        // does not overwrite the value typed next.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("350.0")).fetchSemanticsNodes().isNotEmpty() }
        field("Sale price (INR)").performTextReplacement("275")
        compose.onNodeWithText("Save Changes").performScrollTo().performClick()
        // Worked: list 450 and sale 275 leave 175 off, and 175/450 is about 38.9%, shown as 38%,
        // so the percentage is rounded down.
        waitFor("₹275 (list ₹450, 38% off)")
        // The stored discount is list minus sale: 450 − 275 = 175.
        assertEquals(175.0, product("Tajweed Made Easy")!!.getDouble("discount_inr"), 0.0)

        guestShop()
        waitFor("₹275")
    }

    @Test
    fun aBookToggledOffLeavesTheGuestShop() {
        openProducts()
        action("Unpublish", "Tajweed Made Easy").performClick()
        // The stored status flips first; the card's icon changing to Publish is awaited separately
        // below.
        compose.waitUntil(30_000) { product("Tajweed Made Easy")!!.getString("status") == "inactive" }
        compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription("Publish")).fetchSemanticsNodes().isNotEmpty() }
        action("Publish", "Tajweed Made Easy").assertExists()

        guestShop()
        compose.onNodeWithText("Tajweed Made Easy").assertDoesNotExist()
    }

    @Test
    fun aProductIsDeletedOnlyOnceConfirmed() {
        openProducts()
        action("Delete", "Qaidah Nooraniyah").performClick()
        waitFor("Delete product?")
        // Cancelling must close the dialog and leave the product in place.
        compose.onNodeWithText("إلغاء").performClick()
        waitGone("Delete product?")
        action("Delete", "Qaidah Nooraniyah").performClick()
        compose.onNodeWithText("حذف").performClick()
        waitGone("Qaidah Nooraniyah")
        waitFor("4 of 4 products")
        // The record is gone from stored data as well as from the list.
        assertEquals(null, product("Qaidah Nooraniyah"))
    }
}


