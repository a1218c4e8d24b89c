/*
 * Drives the app's sign-in flows end to end through MainActivity's Compose UI under Robolectric,
 * and checks both the screens reached and what ends up in the app's session preferences. Each test
 * starts from the welcome dialog or the guest home and signs in through the signIn and
 * fromWelcomeDialog helpers. Most tests then set a six-digit MPIN with setUpMpin and restart the
 * activity to see how the stored session is reopened. Every wait polls the semantics tree for up
 * to 15 seconds instead of sleeping.
 */
package com.selrorix.app.ui.auth

import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt

/** Sign-in through the portals with the auth server stand-in's accounts (stubs/portal/seed-auth.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SignInTest {
    /**
     * Order 0 makes this the outer rule, so whatever PortalRule sets up is in place before
     * MainActivity is launched and lasts until it has closed.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Matches by substring, so a caller can wait on a prefix such as "DH-STU-2025-014 • " or on
     * part of a longer error; the test fails if nothing matches within 15 seconds.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Requiring a set-text action keeps the match off a heading or button that shares the label's
     * word.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * Replacement rather than input, so a second call on the same screen after a failed attempt
     * overwrites the previous email and password instead of appending to them.
     */
    private fun signIn(email: String, password: String) {
        waitFor("Welcome Back")
        field("Email").performTextReplacement(email)
        field("Password").performTextReplacement(password)
        compose.onNodeWithText("Sign In").performClick()
    }

    /**
     * The tile picks which portal's sign-in screen opens, which the role-mismatch test depends on.
     */
    private fun fromWelcomeDialog(tile: String, email: String, password: String) {
        waitFor("Choose a portal")
        compose.onNodeWithText(tile).performClick()
        signIn(email, password)
    }

    /**
     * Taps the keypad digit by digit; onNodeWithText fails on zero or several matches, so each
     * digit must show as exactly one node.
     */
    private fun typeMpin(mpin: String) = mpin.forEach { compose.onNodeWithText(it.toString()).performClick() }

    /**
     * The same MPIN goes to both the set-up and the confirm prompt; setup counts as finished once
     * the biometric button turns enabled.
     */
    private fun setUpMpin(mpin: String) {
        waitFor("Set up your 6-digit MPIN")
        typeMpin(mpin)
        waitFor("Confirm your MPIN")
        typeMpin(mpin)
        // enabled once the setup screen has read the signed-in user
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText("Enable Biometric Login") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Closes the app and opens it again; the app's singletons and stored data stay. */
    private fun restart() {
        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * The app's session store; the tests read its user_role, mpin and uid keys.
     */
    private fun session() = compose.activity.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)

    @Test
    fun adminSetsAnMpinAndUnlocksWithItAfterARestart() {
        fromWelcomeDialog("Admin", "admin@academy.example", "Admin@2024")
        waitFor("Set up your 6-digit MPIN")
        // 111111 then 222222 differ, so confirmation must fail with the mismatch message before
        // setUpMpin enters a matching pair.
        typeMpin("111111")
        typeMpin("222222")
        waitFor("MPINs do not match")
        setUpMpin("246810")
        assertEquals("admin", session().getString("user_role", null))
        // the MPIN is kept salted, not as the fixed-prefix SHA-256 that any copy of the app can recompute
        val fixedPrefixHash = MessageDigest.getInstance("SHA-256").digest("com.selrorix.app246810".toByteArray()).joinToString("") { "%02x".format(it) }
        assertNotEquals(fixedPrefixHash, session().getString("mpin", null))

        restart()
        // After the restart, the unlock screen is recognised by the signed-in email it shows.
        waitFor("admin@academy.example")
        typeMpin("135790")
        waitFor("Invalid MPIN. Please try again.")
        // Six deletes clear the six digits of the wrong entry, so the correct MPIN starts from an
        // empty keypad.
        repeat(6) { compose.onNodeWithContentDescription("Delete").performClick() }
        typeMpin("246810")
        waitFor("Admin Management Desks")
    }

    @Test
    fun studentTurnsOnBiometricUnlock() {
        fromWelcomeDialog("Student", "amina@academy.example", "Student@2024")
        setUpMpin("975310")
        compose.onNodeWithText("Enable Biometric Login").performClick()
        // Enabling biometrics carries on to the student's page, recognised by the start of its ID
        // line.
        waitFor("DH-STU-2025-014 • ")

        restart()
        waitFor("Biometric Login")
        compose.onNodeWithText("Biometric Login").performClick()
        // Robolectric's shadow completes the pending BiometricPrompt as a successful
        // authentication.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor("DH-STU-2025-014 • ")
    }

    @Test
    fun customerSignsInFromTheAccountHub() {
        waitFor("Choose a portal")
        // Continue skips the portal dialog; the Account item is matched as selectable so the
        // bottom-bar entry is tapped, not other text reading Account.
        compose.onNodeWithText("Continue").performClick()
        compose.onNode(hasText("Account") and isSelectable()).performClick()
        compose.onNodeWithText("Customer Portal").performClick()
        waitFor("Customer Portal")
        signIn("bilal@example.com", "Reader@2024")
        setUpMpin("112358")
        // Here the customer continues past the biometric offer instead of enabling it.
        compose.onNodeWithText("Continue").performClick()
        waitFor("Order History")
    }

    @Test
    fun signingOutClearsTheSessionAndItsMpin() {
        fromWelcomeDialog("Student", "amina@academy.example", "Student@2024")
        setUpMpin("975310")
        // Back is dispatched through the activity as a system back press would be.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNode(hasText("Account") and isSelectable()).performClick()
        waitFor("Open Student Dashboard")
        compose.onNodeWithText("Sign Out").performClick()
        waitFor("Portals & Sign In")
        // Excluding nodes inside a scrollable container picks the navigation Home, not a
        // selectable Home in the page content.
        compose.onNode(hasText("Home") and isSelectable() and !hasAnyAncestor(hasScrollAction())).performClick()
        waitFor("Quick Access")
        // Sign-out must remove the stored uid as well as leave the signed-in screens.
        assertEquals(null, session().getString("uid", null))

        // no MPIN unlock for the cleared session: the app opens on guest home, portals offered
        restart()
        waitFor("Choose a portal")
        compose.onNodeWithText("Switch Portal").assertDoesNotExist()
    }

    @Test
    fun aWrongPasswordAndARoleMismatchEachShowTheirError() {
        // teachers sign in to the admin portal
        fromWelcomeDialog("Teacher", "amina@academy.example", "Student@2024")
        // The student's valid credentials on the Teacher tile are refused with the role message
        // naming ADMIN, and no uid is stored.
        waitFor("Access denied. You don't have permission to login as ADMIN.")
        assertEquals(null, session().getString("uid", null))
        signIn("admin@academy.example", "admin2024")
        // One wrong password leaves four attempts, so the limit before locking is five failures.
        waitFor("Invalid email or password. 4 attempts left.")
    }

    @Test
    fun inactiveAndLockedAccountsAreRefused() {
        fromWelcomeDialog("Student", "hamza@academy.example", "Student@2024")
        waitFor("Account is inactive.")
        // Wrong passwords count the message down from 4 to 1; the fifth failure after the loop
        // locks the account for 15 minutes.
        for (left in 4 downTo 1) {
            signIn("amina@academy.example", "student")
            waitFor("$left attempts left")
        }
        signIn("amina@academy.example", "student")
        waitFor("Account is locked. Try again in 15 minutes.")
        // While locked, even the right password gets the locked message.
        signIn("amina@academy.example", "Student@2024")
        waitFor("Account is locked.")
    }
}
