/*
 * Shared ComposeTestRule extensions take a test from a fresh launch through admin sign-in, MPIN
 * setup and banner dismissal to a chosen desk, and then back out to a guest session. waitForNode
 * is the wait that the rest build on: it polls for 30 seconds and, on each miss, tries to scroll
 * every vertical list to the match. Calls have to follow the screens in order, welcome dialog
 * before logInAsAdmin and the admin shell before openFromDrawer. logOutToGuest needs the activity
 * rule type because it closes the scenario and launches a new one.
 */
package com.selrorix.app.ui.admin

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.selrorix.app.MainActivity

/** Waits (long enough for a loaded machine) until a node shows [text], scrolling to it where a list holds it below the fold. */
fun ComposeTestRule.waitForText(text: String) = waitForNode(hasText(text, substring = true))

/** A node that shows [text] and is not a text field, which may only hold what the test typed. */
fun shownText(text: String) = hasText(text, substring = true) and !hasSetTextAction()

/**
 * Waits until a node matches [matcher], scrolling the screen's vertical lists to it where one holds it
 * below the fold (a row of chips scrolled to its end would hide the chips the test taps next).
 */
fun ComposeTestRule.waitForNode(matcher: SemanticsMatcher) = waitUntil(30_000) {
    // Re-queried after scrolling, since scrolling can bring the node into the tree.
    val shown = { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    shown() || run {
        // Only lists with a vertical scroll range are scrolled, which leaves horizontal chip rows
        // where they stand.
        val lists = onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // runCatching is needed because performScrollToNode throws for each list that does not
        // hold the match.
        for (i in lists.fetchSemanticsNodes().indices) runCatching { lists[i].performScrollToNode(matcher) }
        shown()
    }
}

/** Welcome dialog → Admin → [logInAsAdmin]. */
fun ComposeTestRule.signInAsAdmin() {
    // The portal choice shows on a fresh launch; logInAsAdmin alone serves when that choice is
    // already on screen.
    waitForText("Choose a portal")
    logInAsAdmin()
}

/** Admin (of the portal choice shown) → login of stubs/portal/seed-auth.json's admin → MPIN set up → biometrics skipped → the overview. */
fun ComposeTestRule.logInAsAdmin() {
    onNodeWithText("Admin").performClick()
    waitForText("Welcome Back")
    onNode(hasSetTextAction() and hasText("Email")).performTextReplacement("admin@academy.example")
    onNode(hasSetTextAction() and hasText("Password")).performTextReplacement("Admin@2024")
    onNodeWithText("Sign In").performClick()
    // The same six digits are typed for setup and for confirmation, which must match.
    for (step in listOf("Set up your 6-digit MPIN", "Confirm your MPIN")) {
        waitForText(step)
        "246810".forEach { onNodeWithText(it.toString()).performClick() }
    }
    // Continue stays disabled until the setup screen is ready, and a click before that would do
    // nothing.
    waitUntil(30_000) { onAllNodes(hasText("Continue") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("Continue").performClick()
    waitForText("Admin Management Desks")
    // the first poll's demo request and visitors raise a banner over the top bar
    waitUntil(30_000) { onAllNodesWithContentDescription("Dismiss").fetchSemanticsNodes().isNotEmpty() }
    // The banner covers the top bar, whose menu button openFromDrawer taps next.
    onNodeWithContentDescription("Dismiss").performClick()
}

/** Opens the desk titled [title] from the admin shell's drawer. */
fun ComposeTestRule.openFromDrawer(title: String) {
    onNodeWithContentDescription("Buka Menu").performClick()
    // the row's own click: a touch injected while the drawer slides open is sometimes lost
    onNode(hasText(title) and isSelectable() and hasAnyAncestor(hasScrollAction())).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    // The desk's top bar shows its title after a back marker, which confirms that the desk opened.
    waitForText("🔙 $title")
}

/** Signs in as the admin and opens [desk] from the drawer. */
fun ComposeTestRule.openAdminDesk(desk: AdminMenu) {
    signInAsAdmin()
    openFromDrawer(desk.title)
}

/** Logs the admin out from the drawer, then starts the app afresh, as a guest, at its home. */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.logOutToGuest() {
    onNodeWithContentDescription("Buka Menu").performClick()
    // The logout row may lie below the drawer's fold, so it is scrolled within its scrolling
    // ancestor first.
    onNode(hasText("Logout from Admin Portal") and hasAnyAncestor(hasScrollAction())).performScrollTo().performClick()
    // The login screen confirms the logout before the activity is closed.
    waitForText("Welcome Back")
    // Closing and relaunching replaces the activity but keeps process state and stored data.
    activityRule.scenario.close()
    ActivityScenario.launch(MainActivity::class.java)
    // Waits for the guest home's Menu button on the new activity.
    waitUntil(30_000) { onAllNodesWithContentDescription("Menu").fetchSemanticsNodes().isNotEmpty() }
}
