/*
 * Signs in as the admin and exercises the portal shell: the overview figures, admission
 * notifications, drawer and bottom-bar navigation, order fulfilment, customers, the Qibla compass,
 * the tasbeeh counter and logout. Assertions mix the UI with state the code can read directly: the
 * notification manager and sensor manager shadows, SharedPreferences files, and JSON fetched or
 * posted over HTTP to the example hosts. Each test begins with signInAsAdmin, except the compass
 * test, which must register its sensor first.
 */
package com.selrorix.app.ui.admin

import android.app.NotificationManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder

/** The admin portal of the auth stand-in's admin, over the shop, students and admissions stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdminPortalTest {
    /**
     * Order 0 sets this rule up outside the compose rule, before MainActivity is created.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Unlike the other admin tests, this wait gives up after 15 seconds and accepts substring
     * matches.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The auth session's preferences file, which logout must leave empty.
     */
    private fun session() = compose.activity.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)

    private fun signInAsAdmin() = compose.signInAsAdmin()

    private fun drawer(item: String) = compose.openFromDrawer(item)

    /**
     * Posts a JSON body and parses the reply as JSON; doOutput must be set before the output
     * stream is opened, and the stream is closed before the response is read.
     */
    private fun post(url: String, body: JSONObject) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toString().toByteArray()) }
        JSONObject(inputStream.bufferedReader().readText())
    }

    @Test
    fun theOverviewShowsTheBackendsFigures() {
        signInAsAdmin()
        // 1 admission under review; orders 470 + 149 + 540 paid; 3 students, 2 active
        waitFor("1 admissions waiting for review")
        compose.onNodeWithText("₹1159").assertExists()
        compose.onNodeWithText("2 active").assertExists()
        // Recent orders sit below the fold, so the scrollable overview is scrolled to their
        // heading first.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Recent Orders", substring = true))
        compose.waitForText("ORD-2026-0123")
    }

    @Test
    fun aNewAdmissionRaisesANotificationOnTheNextPoll() {
        signInAsAdmin()
        post("https://admissions-portal.example/api/admissions/create", JSONObject().put("name", "Zainab Ali").put("email", "zainab@example.com").put("mobile", "+91 98765 44001").put("course_name", "Tajweed Foundations"))
        val notifications = shadowOf(compose.activity.getSystemService(NotificationManager::class.java))
        // Polls the notification shadow for up to 25 seconds, long enough to span the next poll of
        // admissions after the post.
        compose.waitUntil(25_000) {
            notifications.allNotifications.any { it.extras.getString("android.title") == "🎓 New Admission Form: Zainab Ali" }
        }
        // the visitors of the feed, and the seeded admissions of the first poll raised none
        assertTrue(notifications.allNotifications.none { it.extras.getString("android.title").orEmpty().contains("Fatima") })
        // The live chip's count comes from the feed; tapping it leads to a screen showing the
        // courses heading.
        compose.onNodeWithText("🟢 Live (2)").performClick()
        waitFor("Islamic Courses")
    }

    @Test
    fun everyDeskOpensFromTheDrawerAndTheBottomBar() {
        signInAsAdmin()
        // Every menu entry except the first is opened through the drawer in turn.
        for (menu in AdminMenu.entries.drop(1)) drawer(menu.title)
        // The Orders bottom-bar item is picked by having no scrollable ancestor, which excludes
        // the drawer's scrolling copy.
        compose.onNode(hasText("Orders") and isSelectable() and !hasAnyAncestor(hasScrollAction())).performClick()
        waitFor("🔙 Orders")
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Logout from Admin Portal").assertExists()
        // back closes the drawer, then returns to the overview
        compose.activity.onBackPressedDispatcher.onBackPressed()
        // Waits for the drawer to close so the check below sees Orders still on screen.
        compose.waitForIdle()
        compose.onNodeWithText("🔙 Orders").assertExists()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Example Academy Global Admin")
    }

    @Test
    fun anOrdersFulfilmentIsUpdatedForTheCustomer() {
        signInAsAdmin()
        drawer("Orders")
        waitFor("3 orders")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("ORD-2026-0123"))
        // Index 0 is the first order's button, the one whose number the next wait expects.
        compose.onAllNodes(hasText("Update Fulfillment & Tracking"))[0].performClick()
        waitFor("Order ORD-2026-0123")
        compose.onNode(hasText("Shipped") and isSelectable()).performClick()
        compose.onNode(hasSetTextAction() and hasText("Tracking Number")).performTextReplacement("BLUEDART90210")
        compose.onNodeWithText("Save").performClick()
        // The save toast proves the request finished before the desk and the customer endpoint are
        // checked.
        compose.waitUntil(15_000) { ShadowToast.showedToast("Order ORD-2026-0123 updated") }
        // the desk shows the saved order without a refresh
        waitFor("Tracking: BLUEDART90210")
        // The customer's own order list must reflect both the new status and the tracking number.
        val order = JSONObject(URL("https://portal-shop.example/api/customer/orders?email=sumaiya@example.com").readText()).getJSONArray("orders").getJSONObject(0)
        assertEquals("shipped", order.getString("status"))
        assertEquals("BLUEDART90210", order.getString("tracking_number"))
    }

    @Test
    fun customersAreListedWithTheirOrders() {
        signInAsAdmin()
        drawer("Customers")
        waitFor("2 customers")
        // The first customer's two orders total 470 + 149 = ₹619.00; the other customer's single
        // order is the 540 one.
        compose.onNodeWithText("2 orders • ₹619.00 spent").assertExists()
        compose.onNodeWithText("1 orders • ₹540.00 spent").assertExists()
    }

    @Test
    fun theQiblaCompassTurnsWithTheRotationSensor() {
        // The rotation sensor is added before sign-in, so the compass finds it when it registers
        // for updates.
        val sensors = shadowOf(compose.activity.getSystemService(SensorManager::class.java))
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        sensors.addSensor(rotation)
        signInAsAdmin()
        compose.onNode(hasText("🕌", substring = true)).performClick()
        compose.onNodeWithText("Qibla Compass").performClick()
        // The first number is the device heading, 0 before any sensor event; the second stays
        // fixed at 282° throughout.
        waitFor("(0° → 282°)")
        // a quarter turn about the vertical axis: the phone's top points east
        val east = SensorEventBuilder.newBuilder().setSensor(rotation)
            .setValues(floatArrayOf(0f, 0f, -0.70710677f, 0.70710677f)).build()
        sensors.sendSensorEventToListeners(east)
        waitFor("(90° → 282°)")
    }

    @Test
    fun theTasbeehCountsKeepsItsTotalAndResets() {
        signInAsAdmin()
        compose.onNode(hasText("🕌", substring = true)).performClick()
        compose.onNodeWithText("Digital Tasbeeh").performClick()
        waitFor("of 33 • tap")
        // Each tap on the counter adds one, so three taps show 3 and store a lifetime total of 3.
        repeat(3) { compose.onNodeWithText("of 33 • tap").performClick() }
        compose.onNode(hasText("of 33 • tap")).assert(hasText("3"))
        val prefs = compose.activity.getSharedPreferences("selrorix_tasbeeh_prefs", Context.MODE_PRIVATE)
        assertEquals(3, prefs.getInt("lifetime_total", 0))
        compose.onNodeWithText("Reset").performClick()
        compose.onNode(hasText("of 33 • tap")).assert(hasText("0"))
        // The default of -1 makes the check fail if the key was never written, so the reset must
        // save the 0.
        assertEquals(0, prefs.getInt("current_count", -1))
        // Reset clears only the current count; the lifetime total keeps its 3.
        assertEquals(3, prefs.getInt("lifetime_total", 0))
    }

    @Test
    fun loggingOutEndsTheSession() {
        signInAsAdmin()
        compose.onNodeWithContentDescription("Buka Menu").performClick()
        // The logout entry inside the scrolling drawer is chosen, and scrolled into view before it
        // is tapped.
        compose.onNode(hasText("Logout from Admin Portal") and hasAnyAncestor(hasScrollAction())).performScrollTo().performClick()
        waitFor("Welcome Back")
        // Every entry of the session file must be gone, not only a token.
        assertTrue(session().all.isEmpty())
    }
}
