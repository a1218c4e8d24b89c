/*
 * Checks what a guest sees from launch: the splash screen and the welcome dialog, then guest home.
 * The expected content is taken from the same sources the app uses, namely PublicViewModel's
 * catalogue, a prayer-time JSON fetched over a URL, and ContentViewModel's hadith of the day. Each
 * item is then found by scrolling home's own scrollable container. The welcome test recreates the
 * activity to show that dismissing the dialog persists.
 */
package com.selrorix.app.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.lifecycle.ViewModelProvider
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.ui.guest.PublicViewModel
import java.net.URL
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app as a guest first sees it: splash, the welcome dialog, then guest home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GuestStartTest {
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Polls the merged tree for up to 15 seconds until some node contains the text, and throws on
     * timeout.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Home's scroller is identified as the scrollable node that holds "Quick Access". After the
     * scroll, the first matching node must actually be on screen, not just present in the tree.
     */
    private fun scrollHomeTo(text: String) {
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("Quick Access")))
            .performScrollToNode(hasText(text, substring = true))
        compose.onAllNodesWithText(text, substring = true).onFirst().assertIsDisplayed()
    }

    @Test
    fun startsOnTheSplashAndLandsOnGuestHomeWithPortalDataPrayerTimesAndAHadith() {
        waitFor("Continue")
        compose.onNodeWithText("Continue").performClick()

        // featured courses and books come from the portal stand-in
        val catalogue = ViewModelProvider(compose.activity)[PublicViewModel::class.java].state
        // Both lists must be loaded before scrolling, because performScrollToNode fails on items
        // that do not exist yet.
        compose.waitUntil(15_000) { catalogue.value.courses.isNotEmpty() && catalogue.value.products.isNotEmpty() }
        scrollHomeTo("Qur'an Recitation with Tajweed")
        scrollHomeTo("Tajweed Made Easy")

        // prayer times for the stand-in's location (ipapi.co), as api.aladhan.com answers them
        val timings = JSONObject(
            URL("https://api.aladhan.com/v1/timings?latitude=25.8629&longitude=85.781&method=1&school=1").readText()
        ).getJSONObject("data").getJSONObject("timings")
        // The API gives 24-hour times that LocalTime parses, and they are reformatted to the
        // 12-hour form home shows. For example, "04:27" becomes "4:27 AM".
        val fajr = LocalTime.parse(timings.getString("Fajr"))
            .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US))
        // The location name appears once the location is resolved, before the times for it are
        // expected.
        waitFor("Samastipur")
        scrollHomeTo("Prayer Times")
        waitFor(fajr)

        // the hadith of the day, from the assets
        val hadith = ViewModelProvider(compose.activity)[ContentViewModel::class.java].hadithOfTheDay!!
        scrollHomeTo(hadith.english)
    }

    @Test
    fun welcomeDialogContinueDismissesItForGood() {
        waitFor("Choose a portal")
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Choose a portal").assertDoesNotExist()
        // Recreating the activity discards its UI state, so the dialog staying away shows that the
        // dismissal was stored beyond the activity.
        compose.activityRule.scenario.recreate()
        waitFor("Prayer Times")
        compose.onNodeWithText("Choose a portal").assertDoesNotExist()
    }

    @Test
    fun shellOpensTheDrawerAndTheFeedbackDialog() {
        waitFor("Continue")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Track Admission Status").assertIsDisplayed()
        // Only a Home entry inside a scrollable container, which is the drawer, matches; other
        // Home labels outside it do not. Clicking it must close the drawer.
        compose.onNode(hasText("Home") and hasAnyAncestor(hasScrollAction())).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Track Admission Status").assertIsNotDisplayed()
        compose.onNodeWithContentDescription("Report a bug").performClick()
        waitFor("Submit to Admin Team")
    }
}
