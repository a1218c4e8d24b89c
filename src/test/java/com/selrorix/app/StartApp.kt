package com.selrorix.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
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
        for (step in System.getProperty("taps").orEmpty().split(';').filter { it.isNotBlank() }) {
            val (label, input) = step.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
            val matcher = if (input != null) hasSetTextAction() and hasText(label) else hasText(label) or hasContentDescription(label)
            val found = compose.onAllNodes(matcher, useUnmergedTree = input == null)
            // still loading: the user waits up to 10 s more
            repeat(5) { if (found.fetchSemanticsNodes().isEmpty()) { Thread.sleep(500); compose.mainClock.advanceTimeBy(2_000) } }
            // below the fold of a scrolling screen: scroll to it first, as a user would
            if (found.fetchSemanticsNodes().isEmpty()) scrollTo(matcher)
            if (found.fetchSemanticsNodes().isEmpty()) { println("== no node \"$label\" =="); continue }
            // what the user sees on top: the last one shown (drawers and dialogs come after the page)
            val node = found.fetchSemanticsNodes().indices.map { found[it] }.lastOrNull { it.isDisplayed() } ?: found[0]
            if (input != null) node.performTextInput(input) else node.performClick()
            show(step)
        }
    }

    private fun scrollTo(matcher: SemanticsMatcher) {
        val scrolling = compose.onAllNodes(hasScrollAction())
        for (i in scrolling.fetchSemanticsNodes().indices) runCatching { scrolling[i].performScrollToNode(matcher) }
    }

    private fun show(step: String) {
        // lets the app's network calls (on IO threads) come back, then moves its clock on
        Thread.sleep(1_500)
        compose.mainClock.advanceTimeBy(2_000)
        println("== after $step: ${compose.activity.javaClass.simpleName} shows ==")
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
