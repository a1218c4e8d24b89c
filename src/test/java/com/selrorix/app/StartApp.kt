/*
 * Drives the app by hand under Robolectric. start reads the taps property, splits it into steps,
 * and finds a node for each step by text, content description or field label. It waits and pages
 * through lists until the node appears, then clicks or types and prints the visible screen. The
 * main clock is advanced by hand throughout, and autoAdvance is turned on only while
 * performScrollTo runs.
 */
package com.selrorix.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Not part of the suite (surefire excludes it): `mvn -q -Pstart test` boots the app under
 * Robolectric with the stand-ins running and prints what its screen shows. `-Dtaps="A;B"` then
 * taps, one after the other, the nodes whose text or content description is A, B, …, printing the
 * screen after each; `-Dtaps="Email=amina@example.com"` types into the field labelled Email.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @get:Rule(order = 0)
    val portal = PortalRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // the app's clock moves 2 s per step, as a user's pause between taps would
        compose.mainClock.autoAdvance = false
        show("start")
        // Blank steps are dropped, so an unset property or a trailing ';' prints only the start
        // screen.
        for (step in System.getProperty("taps").orEmpty().split(';').filter { it.isNotBlank() }) {
            // limit = 2 keeps any further '=' in the text to type: "Note=a=b" gives label Note and
            // input "a=b". A step with no '=' has a null input and is a tap.
            val (label, input) = step.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
            val matcher = if (input != null) hasSetTextAction() and hasText(label) else hasText(label) or hasContentDescription(label)
            // Taps search the unmerged tree, where each text is its own node. Typed steps search
            // the merged tree, where an editable field carries its label's text.
            val found = compose.onAllNodes(matcher, useUnmergedTree = input == null)
            // still loading: the user waits up to 10 s more
            repeat(5) { if (found.fetchSemanticsNodes().isEmpty()) { Thread.sleep(500); compose.mainClock.advanceTimeBy(2_000) } }
            // not composed: in a list below the fold, which the user pages through
            if (found.fetchSemanticsNodes().isEmpty()) searchLists(found)
            if (found.fetchSemanticsNodes().isEmpty()) { println("== no node \"$label\" =="); continue }
            // what the user sees on top: the last one shown (drawers and dialogs come after the page)
            val nodes = found.fetchSemanticsNodes()
            // The last displayed match wins. If no match is displayed, the first match is used,
            // and bringIntoView may then scroll it on screen.
            val node = compose.onNode(withId(nodes[nodes.indices.lastOrNull { found[it].isDisplayed() } ?: 0].id), useUnmergedTree = input == null)
            // gone meanwhile, as a screen that was leaving
            val done = runCatching { bringIntoView(node); if (input != null) node.performTextInput(input) else node.performClick() }
            if (done.isFailure) { println("== no node \"$label\" =="); continue }
            show(step)
        }
    }

    /**
     * A composed node keeps its id, so this matcher finds the same node again after the tree
     * changes. It stops matching once that node is disposed.
     */
    private fun withId(id: Int) = SemanticsMatcher("id $id") { it.id == id }

    /** Scrolls a composed node into view within its own scrolling parent, as a user would before a tap. */
    private fun bringIntoView(node: SemanticsNodeInteraction) {
        // Nodes with no scrollable ancestor are left where they are, because performScrollTo fails
        // on them.
        if (generateSequence(node.fetchSemanticsNode().parent) { it.parent }.none { SemanticsActions.ScrollBy in it.config }) return
        // performScrollTo waits for its scroll to end, so the app's clock runs on until it has
        compose.mainClock.autoAdvance = true
        try { node.performScrollTo() } finally { compose.mainClock.autoAdvance = false }
    }

    /**
     * Pages each scrolling list of the screen to its end and back until [found] has a node, moving the
     * app's clock on after each step so that the scroll runs and lazy lists compose what comes in.
     * Lists are looked up afresh at each step: a scroll may dispose a list nested in another.
     */
    private fun searchLists(found: SemanticsNodeInteractionCollection) {
        // The ids are collected once up front. Each list is then paged forward (1f) and back
        // (-1f), at most 15 pages each way.
        for (id in compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().map { it.id }) for (direction in listOf(1f, -1f)) {
            for (page in 1..15) {
                if (found.fetchSemanticsNodes().isNotEmpty()) return
                val list = compose.onAllNodes(withId(id)).fetchSemanticsNodes().singleOrNull() ?: break
                val vertical = SemanticsProperties.VerticalScrollAxisRange in list.config
                val axis = { node: SemanticsNode -> node.config.getOrNull(if (vertical) SemanticsProperties.VerticalScrollAxisRange else SemanticsProperties.HorizontalScrollAxisRange)?.value?.invoke() }
                val before = axis(list)
                // Each step is 80% of the list's size along its axis: a list 1,000 px tall scrolls
                // 800 px, so consecutive pages overlap.
                val step = direction * 0.8f * if (vertical) list.size.height else list.size.width
                compose.onNode(withId(id)).performSemanticsAction(SemanticsActions.ScrollBy) { if (vertical) it(0f, step) else it(step, 0f) }
                compose.mainClock.advanceTimeBy(1_000)
                // An unchanged scroll offset means the list has reached its end, so the search
                // turns around or moves to the next list.
                if (compose.onAllNodes(withId(id)).fetchSemanticsNodes().singleOrNull()?.let(axis) == before) break
            }
        }
    }

    private fun show(step: String) {
        // lets the app's network calls (on IO threads) come back, then moves its clock on
        Thread.sleep(1_500)
        compose.mainClock.advanceTimeBy(2_000)
        println("== after $step: ${compose.activity.javaClass.simpleName} shows ==")
        // Texts are printed before icons, and only for displayed nodes. A node holding several
        // strings prints one line per string.
        for (key in listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription)) {
            val nodes = compose.onAllNodes(SemanticsMatcher.keyIsDefined(key), useUnmergedTree = true)
            nodes.fetchSemanticsNodes().forEachIndexed { i, node ->
                if (nodes[i].isDisplayed()) {
                    val label = if (key == SemanticsProperties.Text) "text" else "icon"
                    node.config[key].forEach { println("$label: $it") }
                }
            }
        }
    }
}
