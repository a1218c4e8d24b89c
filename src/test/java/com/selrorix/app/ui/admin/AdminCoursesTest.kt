/*
 * Drives the admin's course management end to end through MainActivity's Compose UI and checks
 * each result twice: on screen, and in the JSON returned by the admin courses endpoint. Every test
 * starts from the admin courses desk, usually via openCourses, then works the list, the form or
 * the dialogs. Text lookups lean on the shared waitFor and waitUntilGone polls because the screens
 * load asynchronously. File pickers are answered by pick through Robolectric shadows, and
 * guestCourses checks what a logged-out visitor then sees.
 */
package com.selrorix.app.ui.admin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URI
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The admin's course screens, reached from the admin shell's courses desk, and the campus stand-in behind them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdminCoursesTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so it is set up before MainActivity launches
     * and torn down after it closes.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) = compose.waitForText(text)

    /**
     * Polls for up to 30 seconds until no node contains the text as a substring, so a partly
     * matching title also keeps it waiting.
     */
    private fun waitUntilGone(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()
    }

    /**
     * A text field is matched by its label, because only nodes with a set-text action qualify;
     * plain labels elsewhere are skipped.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** Signed in as the admin, the courses desk's Manage screen. */
    private fun openCourses() {
        // Each wait gates the next tap: the desk's draft course, then the Manage screen's search
        // field, then a seeded course proving the list loaded.
        compose.openAdminDesk(AdminMenu.COURSES)
        waitFor("Alimiyyah Preparatory Year")
        compose.onNodeWithText("Manage").performClick()
        waitFor("Search courses")
        waitFor("Qur'an Recitation with Tajweed")
    }

    /**
     * Reads the backend directly rather than the UI, so assertions see what was stored.
     */
    private fun courses() = JSONObject(URL("https://campus.example/api/admin/courses").readText()).getJSONArray("courses")

    /**
     * Returns the first course whose name matches exactly, or null when none does; the delete test
     * relies on that null.
     */
    private fun course(name: String) = courses().let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.getString("name") == name }
    }

    /** Answers the system picker that the last tap opened with a file of [bytes]. */
    private fun pick(name: String, bytes: ByteArray) {
        // The stream is registered before the result is delivered, because the app may read the
        // URI as soon as it receives it.
        val uri = Uri.parse("content://com.example.files/$name")
        shadowOf(compose.activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        // Takes the intent the last tap started for a result; a second pick needs a second tap
        // that opens the picker again.
        val pick = shadowOf(compose.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(compose.activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun scrollTo(text: String) = compose.onNodeWithText(text).performScrollTo()

    /** Logged out, the guest catalogue of a freshly started app, once [loaded] shows. */
    private fun guestCourses(loaded: String) {
        compose.logOutToGuest()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Islamic Courses").performClick()
        waitFor(loaded)
    }

    @Test
    fun theListIsSearchedAndFilteredByMethodAndStatus() {
        openCourses()
        // The chip is matched as selectable so the same word inside a course card is not clicked.
        compose.onNode(hasText("Recorded") and isSelectable()).performClick()
        waitUntilGone("Qur'an Recitation with Tajweed")
        compose.onNodeWithText("Islamic Studies for Adults").assertExists()
        compose.onNode(hasText("All Methods") and isSelectable()).performClick()
        // The chip row is the scrollable node with an "All Methods" child; Draft lies off screen
        // until it is scrolled into view.
        compose.onNode(hasScrollAction() and hasAnyChild(hasText("All Methods"))).performScrollToNode(hasText("Draft"))
        compose.onNode(hasText("Draft") and isSelectable()).performClick()
        waitFor("Alimiyyah Preparatory Year")
        compose.onNodeWithText("Islamic Studies for Adults").assertDoesNotExist()
        compose.onNode(hasText("All Status") and isSelectable()).performClick()
        // Lowercase input still finds a capitalised title, so the search ignores case.
        field("Search courses").performTextInput("arabic")
        waitUntilGone("Qur'an Recitation with Tajweed")
        compose.onNodeWithText("Arabic Language Foundation").assertExists()
    }

    @Test
    fun aCourseWithACoverAndADownloadIsCreatedAndShowsToGuests() {
        openCourses()
        compose.onNodeWithContentDescription("New Course").performClick()
        waitFor("Create Course")
        // Submitting the empty form first checks that the name is required before anything is
        // filled in.
        scrollTo("Create Course").performClick()
        waitFor("Course name is required")

        field("Course Name *").performTextReplacement("Seerah of the Prophet")
        field("Category").performTextReplacement("Seerah")
        // Only the status is chosen here; the method stays at its default, which the summary later
        // shows as Live.
        compose.onNode(hasText("Active") and isSelectable()).performClick()
        field("Duration (months)").performTextReplacement("4")
        scrollTo("Choose Cover Image").performClick()
        pick("cover.png", byteArrayOf(1, 2, 3))
        waitFor("Cover: cover.png")
        scrollTo("Add Download").performClick()
        field("Download Label").performTextReplacement("Seerah notes")
        // The picker check follows both taps, so whichever of them opens the picker, pick still
        // finds a GET_CONTENT intent.
        scrollTo("📎 Upload File").performClick()
        scrollTo("Upload File").performClick()
        pick("notes.pdf", byteArrayOf(4, 5, 6, 7))
        waitFor("notes.pdf")
        scrollTo("Create Course").performClick()
        // The summary reads category, method and duration joined by bullets: "Seerah", the default
        // "Live", and "4" months from the field.
        waitFor("Seerah • Live • 4 months")

        val stored = course("Seerah of the Prophet")!!
        assertEquals("active", stored.getString("status"))
        // The stored cover is a file URI whose bytes equal the three picked bytes, so the picked
        // content was copied into a file.
        assertArrayEquals(byteArrayOf(1, 2, 3), File(URI(stored.getString("cover_image"))).readBytes())
        val download = stored.getJSONArray("downloads").getJSONObject(0)
        assertEquals("Seerah notes", download.getString("label"))
        assertArrayEquals(byteArrayOf(4, 5, 6, 7), File(URI(download.getString("value"))).readBytes())

        guestCourses("Qur'an Recitation with Tajweed")
        // The new course may sit below the fold of the guest list, so the first scrollable
        // container is scrolled until it appears.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Seerah of the Prophet"))
    }

    @Test
    fun aCourseIsEditedAndItsDetailShowsTheChange() {
        openCourses()
        // The first Edit button belongs to the first listed course, the recitation course whose
        // summary text is awaited next.
        compose.onAllNodesWithText("Edit")[0].performClick()
        waitFor("Save Changes")
        waitFor("One-to-one live classes")
        field("Course Name *").performTextReplacement("Tajweed for Beginners")
        scrollTo("Save Changes").performClick()
        // the list's entry, not the form's field that holds the typed name
        compose.waitForNode(shownText("Tajweed for Beginners"))
        compose.onNode(shownText("Tajweed for Beginners")).performClick()
        waitFor("• Qualified qari")
        // Only the name was replaced, so the stored category must still be the original one.
        assertEquals("Qur'an", course("Tajweed for Beginners")!!.getString("category"))
    }

    @Test
    fun anUnpublishedCourseLeavesTheGuestCatalogue() {
        openCourses()
        compose.onAllNodesWithText("Unpublish")[0].performClick()
        // Polls the backend, not the screen, because the status change is asynchronous and must
        // have landed before the guest view is checked.
        compose.waitUntil(30_000) { course("Qur'an Recitation with Tajweed")!!.getString("status") == "draft" }
        guestCourses("Hifz al-Qur'an")
        compose.onNodeWithText("Qur'an Recitation with Tajweed").assertDoesNotExist()
    }

    @Test
    fun aCourseIsDeletedOnlyOnceConfirmed() {
        openCourses()
        compose.onAllNodesWithContentDescription("Delete")[0].performClick()
        waitFor("Are you sure you want to permanently delete 'Qur'an Recitation with Tajweed'?")
        // Cancel must leave the course both listed and stored; only the confirmed Delete removes
        // it.
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Qur'an Recitation with Tajweed").assertExists()
        compose.onAllNodesWithContentDescription("Delete")[0].performClick()
        compose.onNodeWithText("Delete").performClick()
        waitUntilGone("Qur'an Recitation with Tajweed")
        // course() returns null once no stored course has that name.
        assertEquals(null, course("Qur'an Recitation with Tajweed"))
    }

    @Test
    fun theDeskShowsFeesAndStatusPublishesInPlaceAndOpensTheCourseScreens() {
        compose.openAdminDesk(AdminMenu.COURSES)
        waitFor("Alimiyyah Preparatory Year")
        // The desk shows the fee in two currencies, joined by a slash.
        compose.onNodeWithText("₹1000 / $35").assertExists()
        compose.onNodeWithText("Publish").performClick()
        compose.waitUntil(30_000) { course("Alimiyyah Preparatory Year")!!.getString("status") == "active" }
        // The draft badge vanishing shows the desk updated in place, without reopening it.
        waitUntilGone("Draft")
        compose.onNodeWithText("Hifz al-Qur'an").performClick()
        waitFor("Edit Course")
        // Back from the edit screen returns to the desk, whose Manage button must still lead to
        // the searchable list.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Manage").performClick()
        waitFor("Search courses")
    }
}
