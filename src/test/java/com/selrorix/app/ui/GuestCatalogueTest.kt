/*
 * Checks the guest catalogue screens end to end under Robolectric against PortalRule's seeded
 * data. Most tests go through openFromDrawer, which passes the welcome dialog, waits for the
 * detected region's text, opens the drawer and waits for a known item. Outbound links are read
 * from Robolectric's record of started activities rather than opened, and the order of items in a
 * row is read from their on-screen left edges. One test mounts its own nav graph so it can go
 * straight to a route.
 */
package com.selrorix.app.ui

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import com.selrorix.app.ui.navigation.Routes
import com.selrorix.app.ui.navigation.SelroRixNavGraph
import com.selrorix.app.ui.theme.SelroRixTheme
import com.selrorix.app.ui.theme.ThemeSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The public catalogue: courses, a course, the bookstore, a book and the custom syllabus. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GuestCatalogueTest {
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Polls the merged tree for up to 15 s, because server data arrives asynchronously.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Past the welcome dialog, once the region is detected, to a screen of the drawer. */
    private fun openFromDrawer(item: String, loaded: String) {
        waitFor("Continue")
        compose.onNodeWithText("Continue").performClick()
        // Waiting for the region text shows that detection has finished before the drawer is used.
        waitFor("Samastipur")
        compose.onNodeWithContentDescription("Menu").performClick()
        // The drawer item must match exactly, while the loaded check needs only a substring.
        compose.onNodeWithText(item).performClick()
        waitFor(loaded)
    }

    private fun scrollTo(text: String) {
        // Only the first scrollable node on screen is scrolled, so the target must sit inside that
        // container.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text, substring = true))
    }

    /**
     * Left edge in root coordinates: a smaller value means the node sits earlier in a horizontal
     * row.
     */
    private fun left(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.left

    private fun startedUrl(): String {
        // nextStartedActivity pops the next recorded start, so each call checks a different
        // launch.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test
    fun searchAndFiltersNarrowTheCoursesAndClearingThemBringsThemBack() {
        openFromDrawer("Islamic Courses", "Qur'an Recitation with Tajweed")
        // The lower-case query finds "Arabic Language Foundation", so the search ignores case.
        compose.onNode(hasSetTextAction()).performTextInput("arabic")
        compose.onNodeWithText("1 Courses").assertIsDisplayed()
        compose.onNodeWithText("Arabic Language Foundation").assertIsDisplayed()
        // Courses that don't match are removed from the tree, not just hidden.
        compose.onNodeWithText("Qur'an Recitation with Tajweed").assertDoesNotExist()
        compose.onNodeWithContentDescription("Clear search").performClick()

        compose.onNodeWithText("📹 Recorded").performClick()
        compose.onNodeWithText("Islamic Studies for Adults").assertIsDisplayed()
        compose.onNodeWithText("Arabic Language Foundation").assertDoesNotExist()

        // a search that no recorded course matches, then "Clear all filters" resets all three
        compose.onNode(hasSetTextAction()).performTextInput("hifz")
        compose.onNodeWithText("No courses match your search").assertIsDisplayed()
        compose.onNodeWithText("Clear all filters").performClick()
        // All four courses return and the field shows its placeholder again, so the query was
        // cleared as well.
        compose.onNodeWithText("4 Courses").assertIsDisplayed()
        compose.onNodeWithText("Search course name or ustaz…").assertIsDisplayed()
    }

    @Test
    fun theRegionToggleSwitchesCoursePricesBetweenRupeesAndDollars() {
        openFromDrawer("Islamic Courses", "Qur'an Recitation with Tajweed")
        compose.onNodeWithText("Live: ₹1,500/mo  •  Rec: ₹1,000/mo").assertIsDisplayed()
        // The header uses a thousands separator (₹1,500), but card prices do not (₹1500).
        compose.onAllNodesWithText("₹1500/mo").onFirst().assertIsDisplayed()

        // International switches every price to dollars at once, both the header range and the
        // card prices.
        compose.onNodeWithText("International").performClick()
        compose.onNodeWithText("Live: \$45/mo  •  Rec: \$35/mo").assertIsDisplayed()
        compose.onAllNodesWithText("\$45/mo").onFirst().assertIsDisplayed()
        compose.onAllNodesWithText("₹1500/mo").assertCountEquals(0)
    }

    @Test
    fun aCourseShowsItsDetailsAWhatsAppEnquiryAndItsRelatedCourse() {
        openFromDrawer("Islamic Courses", "Qur'an Recitation with Tajweed")
        compose.onNodeWithText("Qur'an Recitation with Tajweed").performClick()
        waitFor("Course Details")
        compose.onNodeWithText("Read the Qur'an correctly", substring = true).assertIsDisplayed()
        compose.onNodeWithText("🔴 Live • Urdu • 6 months").assertIsDisplayed()
        compose.onNodeWithText("₹1500/mo").assertIsDisplayed()
        compose.onNodeWithText("Enrol Now").assertIsDisplayed()

        compose.onNodeWithText("💬 WhatsApp").performClick()
        val url = startedUrl()
        // Only the link's prefix and the course name are checked, not the rest of the message.
        assertTrue(url, url.startsWith("https://wa.me/910000000000?text=") && url.contains("Tajweed"))

        // the related course is the other one of its category, and opens in its turn
        scrollTo("Related Course")
        compose.onNodeWithText("Hifz al-Qur'an").performClick()
        waitFor("Memorise the whole Qur'an")
        compose.onNodeWithText("🔴 Live • English & Urdu • 2 years 6 months").assertIsDisplayed()
    }

    @Test
    fun enrolOnACoursePageStartsTheEnrolmentWithThatCourse() {
        openFromDrawer("Islamic Courses", "Hifz al-Qur'an")
        // Starting from Hifz shows that the enrolment takes the tapped course rather than a
        // default one.
        compose.onNodeWithText("Hifz al-Qur'an").performClick()
        waitFor("Course Details")
        compose.onNodeWithText("Enrol Now").performClick()
        waitFor("3. Required Pledges")
        compose.onNodeWithText("Hifz al-Qur'an").assertExists()
        // The enrolment opens with the chosen course and India already selected.
        compose.onNodeWithText("🇮🇳 India").assertIsSelected()
    }

    @Test
    fun anUnknownCourseIdShowsTheNotFoundCardWhoseButtonGoesBack() {
        // lateinit because nav is assigned inside setContent, which runs on the UI thread before
        // the test reads it.
        lateinit var nav: NavHostController
        compose.runOnUiThread {
            // Replacing the content gives the test its own NavHostController, so it can navigate
            // to any route and read the current destination.
            compose.activity.setContent {
                nav = rememberNavController()
                SelroRixTheme(ThemeSettings()) { SelroRixNavGraph(nav) }
            }
        }
        waitFor("Continue")
        compose.onNodeWithText("Continue").performClick()
        // An id with no course behind it leads to the not-found state.
        compose.runOnUiThread { nav.navigate(Routes.guestCourseRoute("999")) }
        waitFor("Course Not Found")
        compose.onNodeWithText("Browse Courses").performClick()
        // waitForIdle lets the navigation settle before the route is read.
        compose.waitForIdle()
        assertEquals(Routes.GUEST_HOME, nav.currentDestination?.route)
    }

    @Test
    fun theBookstoreSearchesFiltersByTypeAndSortsByTheRegionsPrice() {
        openFromDrawer("Bookstore & Shop", "Tajweed Made Easy")
        compose.onNode(hasSetTextAction()).performTextInput("qaidah")
        compose.onNodeWithText("1 resources available").assertIsDisplayed()
        // Reset filters clears the search text as well as the type filter.
        compose.onNodeWithText("Reset filters").performClick()
        compose.onNodeWithText("📄 PDF").performClick()
        compose.onNodeWithText("Forty Hadith with Commentary").assertIsDisplayed()
        compose.onNodeWithText("Qaidah Nooraniyah").assertDoesNotExist()
        compose.onNodeWithText("Reset filters").performClick()
        compose.onNodeWithText("4 resources available").assertIsDisplayed()

        // by price, cheapest first: ₹120 before ₹149, but $3.50 before $4
        compose.onNodeWithText("Popular").performClick()
        compose.onNodeWithText("Price Low").performClick()
        assertTrue(left("Qaidah Nooraniyah") < left("Forty Hadith with Commentary"))
        compose.onNodeWithText("International").performClick()
        assertTrue(left("Forty Hadith with Commentary") < left("Qaidah Nooraniyah"))
    }

    @Test
    fun aBookShowsItsRegionalPriceDiscountFeaturesAndRelatedBooks() {
        openFromDrawer("Bookstore & Shop", "Tajweed Made Easy")
        compose.onNodeWithText("Tajweed Made Easy").performClick()
        waitFor("Resource Details")
        // Both the current and the original price are shown, in rupees for the detected region.
        compose.onNodeWithText("₹350").assertIsDisplayed()
        compose.onNodeWithText("₹450").assertIsDisplayed()
        // -22% is the discount from ₹450 to ₹350: 100/450 ≈ 22.2%, shown as a whole percent.
        compose.onNodeWithText("-22%").assertIsDisplayed()
        compose.onNodeWithText("✓ Colour-coded rules").assertIsDisplayed()

        scrollTo("Related Resources")
        compose.onNodeWithText("Qaidah Nooraniyah").performClick()
        waitFor("The classic primer")
        compose.onNodeWithText("₹120").assertIsDisplayed()
        // no discount on this one: the only percentage left is the related Tajweed Made Easy's
        compose.onAllNodesWithText("%", substring = true).assertCountEquals(1)
    }

    @Test
    fun aCustomTrackFollowsTheSchoolTraditionAndYearsChosen() {
        openFromDrawer("Islamic Courses", "Customize")
        // Tapping Customize opens the custom syllabus builder.
        compose.onNodeWithText("Customize").performClick()
        waitFor("School of Thought")
        compose.onNodeWithText("Shafi").performClick()
        compose.onNodeWithText("Hifz").performClick()
        compose.onNodeWithText("3 Yrs").performClick()
        // Three years in two semesters a year gives 6. The Hifz track covers five Juz per
        // semester: 1–5, then 6–10.
        compose.onNodeWithText("Semester 1 of 6").assertIsDisplayed()
        compose.onNodeWithText("📖 Safinat al-Naja").assertIsDisplayed()
        compose.onNodeWithText("📖 Juz 1–5").assertIsDisplayed()
        compose.onNodeWithContentDescription("Next semester").performClick()
        compose.onNodeWithText("Semester 2 of 6").assertIsDisplayed()
        compose.onNodeWithText("📖 Juz 6–10").assertIsDisplayed()

        scrollTo("Ask on WhatsApp")
        compose.onNodeWithText("Ask on WhatsApp").performClick()
        val url = startedUrl()
        // Uri.encode turns each space into %20, matching how the label appears inside the link.
        assertTrue(url, url.contains(android.net.Uri.encode("3-Year custom Shafi (Hifz)")))
    }

    @Test
    fun enrollingInACustomTrackCarriesItsLabelIntoTheEnrolment() {
        openFromDrawer("Islamic Courses", "Customize")
        compose.onNodeWithText("Customize").performClick()
        waitFor("School of Thought")
        compose.onNodeWithText("Shafi").performClick()
        compose.onNodeWithText("Hifz").performClick()
        compose.onNodeWithText("3 Yrs").performClick()
        scrollTo("Enrol in Custom Track")
        // The enrol button sits below the fold, which is why the screen is scrolled first.
        compose.onNodeWithText("Enrol in Custom Track").performClick()
        waitFor("3. Required Pledges")
        // The enrolment label is worded differently from the WhatsApp text: school, track, then
        // the years in words.
        waitFor("Shafi Hifz Track (3 Years)")
    }
}
