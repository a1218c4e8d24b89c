/*
 * Exercises the admin students desk, a student's detail tabs and the student inbox through
 * MainActivity under Robolectric, with each test signing in and opening a desk afresh. Most
 * outcomes are confirmed by toasts, checked through ShadowToast, and by text that appears or
 * disappears. The helpers wait for 15 seconds without scrolling lists and scroll single nodes into
 * view only when they sit in a scrolling column. Tests build on the seeded students and fees, so
 * counts and totals here depend on that seed.
 */
package com.selrorix.app.ui.admin

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.selrorix.app.MainActivity
import com.selrorix.app.PortalRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The admin's students desk, a student's detail and the student inbox, over stubs/portal/seed-students.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdminStudentsTest {
    /**
     * Order 0 sets up the portal data before the compose rule launches the activity.
     */
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitGone(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()
    }

    /**
     * True once any toast shown during the test had exactly this text.
     */
    private fun waitForToast(text: String) = compose.waitUntil(15_000) { ShadowToast.showedToast(text) }

    /** Scrolls [node] into view where it sits in a scrolling column. */
    private fun shown(node: SemanticsNodeInteraction) = node.apply { runCatching { performScrollTo() } }

    private fun type(label: String, text: String) =
        shown(compose.onNode(hasSetTextAction() and hasText(label, substring = true))).performTextReplacement(text)

    /**
     * onNodeWithText fails unless exactly one node shows the text.
     */
    private fun tap(text: String) = shown(compose.onNodeWithText(text)).performClick()

    private fun openStudents() {
        compose.openAdminDesk(AdminMenu.STUDENTS)
        waitFor("Amina Siddiqui")
    }

    /**
     * Notices on screen marks the student detail as open; the given tab is chosen after that.
     */
    private fun openStudent(name: String, tab: String) {
        openStudents()
        compose.onNodeWithText(name).performClick()
        waitFor("Notices")
        compose.onNodeWithText(tab).performClick()
    }

    @Test
    fun rosterFiltersByProgramStatusAndSearch() {
        openStudents()
        // The Hifz program filter hides students of other programs.
        compose.onNodeWithText("Hifz").performClick()
        waitGone("Amina Siddiqui")
        compose.onNodeWithText("Hamza Qureshi").assertExists()
        // isSelectable picks the status filter chip rather than any card text reading Active.
        compose.onNode(hasText("Active") and isSelectable()).performClick()
        waitGone("Hamza Qureshi")
        // Clears the program filter while the Active status filter stays on.
        compose.onNodeWithText("All Programs").performClick()
        waitFor("Fatima Noor")
        // A second tap clears the status filter before the search runs.
        compose.onNode(hasText("Active") and isSelectable()).performClick()
        // The query is a student number prefix, so search matches on numbers as well as names.
        type("Search name", "DH-STU-2024")
        waitGone("Fatima Noor")
        compose.onNodeWithText("Hamza Qureshi").assertExists()
    }

    @Test
    fun suspendsAndReactivatesAStudent() {
        openStudents()
        // Index 0 is the first card's Suspend button, and the toast names the student it
        // suspended.
        compose.onAllNodesWithText("Suspend")[0].performClick()
        waitForToast("Suspended Amina Siddiqui")
        compose.onAllNodesWithText("Suspended")[0].performClick()
        waitGone("Fatima Noor")
        compose.onNodeWithText("Activate").performClick()
        waitForToast("Activated Amina Siddiqui")
        // Once reactivated, the student drops out of the suspended view.
        waitGone("Amina Siddiqui")
    }

    @Test
    fun addsAStudentByHandButNotWithoutAName() {
        openStudents()
        tap("➕ Add Student Manually")
        tap("Create")
        waitForToast("Name is required")
        type("Name *", "Yusuf Ali")
        // The last match is taken because Hifz also names a program filter on the desk behind the
        // dialog.
        compose.onAllNodesWithText("Hifz").onLast().performClick()
        tap("Create")
        waitForToast("Student Yusuf Ali created.")
        // A new student gets a generated student number with this prefix.
        waitFor("DH-STU-")
        compose.onNodeWithText("Yusuf Ali").assertExists()
        // A student created with no course shows as Unassigned.
        waitFor("Hifz • Unassigned")
    }

    @Test
    fun editsTheProfileAndAssignsACourse() {
        openStudent("Amina Siddiqui", "Profile")
        tap("✏️ Edit Info")
        type("Phone", "+91 90000 12345")
        tap("💾 Save")
        waitForToast("Student updated")
        waitFor("Phone: +91 90000 12345")
        tap("🎓 Assign Course")
        tap("Hifz al-Qur'an")
        tap("Assign")
        waitForToast("Assigned Hifz al-Qur'an.")
        waitFor("Alim • Hifz al-Qur'an")
    }

    @Test
    fun addsAFeeMarksItPaidAndDeletesIt() {
        openStudent("Amina Siddiqui", "Fees")
        type("Month", "January 2027")
        type("Amount", "1500")
        tap("Save Fee")
        waitForToast("Fee added for January 2027.")
        // Worked: due goes to ₹3000 after the 1500 fee is added, so 1500 was already due; marking
        // the new fee paid brings it back to ₹1500.
        waitFor("January 2027 • ₹1500")
        waitFor("Due: ₹3000")
        compose.onAllNodesWithText("✅ Mark Paid").onLast().let(::shown).performClick()
        waitForToast("Fee marked paid.")
        waitFor("Due: ₹1500")
        // The last Delete is taken as the new fee's.
        compose.onAllNodesWithContentDescription("Delete").onLast().let(::shown).performClick()
        waitForToast("Fee deleted")
        waitGone("January 2027 • ₹1500")
    }

    @Test
    fun recordsAHifzSession() {
        openStudent("Hamza Qureshi", "Hifz")
        type("Manzil", "Juz 4")
        tap("Save Session")
        waitForToast("Session recorded.")
        waitFor("Manzil: Juz 4")
        // The session count rises to 2, one more than the seeded session.
        waitFor("Sessions 2")
    }

    @Test
    fun addsAnExamResultAndALecture() {
        openStudent("Amina Siddiqui", "Exams")
        type("Exam Title *", "Monthly test — December")
        type("Obtained", "45")
        type("Total Marks", "50")
        tap("Add Exam Result")
        waitForToast("Exam result added")
        waitFor("Score: 45/50")
        compose.onNodeWithText("Lectures").performClick()
        tap("Add Lecture")
        // The empty lecture form is refused before any field is filled.
        waitForToast("Fill in the required fields")
        type("Title *", "Lesson 2 — the verb")
        type("Video URL *", "https://youtube.com/watch?v=verb0002")
        tap("Add Lecture")
        waitForToast("Saved.")
        waitFor("Lesson 2 — the verb")
        // with no app to open the link, a tap on its open icon tells so
        shadowOf(compose.activity.application).checkActivities(true)
        compose.onAllNodesWithContentDescription("Open").onLast().performSemanticsAction(SemanticsActions.OnClick)
        waitForToast("No app can open this link")
    }

    @Test
    fun generatesAMonthsFeesOnceAndMessagesAllStudents() {
        openStudents()
        type("Month (e.g. May 2026)", "January 2027")
        tap("⚡ Generate")
        // Worked: the first run charges two students for the month and the second run charges
        // none, so generation skips students already charged that month.
        waitForToast("Generated 2 fee records for January 2027.")
        tap("⚡ Generate")
        waitForToast("Generated 0 fee records for January 2027.")
        tap("📢 Message Students")
        type("Title *", "Winter break")
        type("Message *", "Classes resume on 5 January.")
        tap("Send")
        waitForToast("Message sent to 2 students.")
    }

    @Test
    fun repliesToAStudentInTheInbox() {
        compose.openAdminDesk(AdminMenu.STUDENT_INBOX)
        waitFor("is the Nahw test on Saturday?")
        compose.onNodeWithText("Assalamu alaikum, is the Nahw test on Saturday?").performClick()
        // The reply field's label names the student who wrote the message.
        type("Reply to Amina Siddiqui", "Bring your Nahw Mir notes.")
        tap("Send Reply")
        waitForToast("Reply sent")
        waitFor("Bring your Nahw Mir notes.")
    }
}
