/*
 * Checks, under Robolectric, that AppUpdateDialog shows the version it is given and that back
 * cannot close it while forceUpdate is true. The first rule registers ComponentActivity so that
 * the compose rule, which runs inside it, can launch a host. The force flag is Compose state, so
 * changing it recomposes the dialog already shown.
 */
package com.selrorix.app.util

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The update prompt on its own: nothing in the app names where an update check starts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppUpdateDialogTest {
    /** The compose rule's host activity, which the app's manifest does not declare. */
    @get:Rule(order = 0)
    val hostActivity = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun showsTheLatestVersionAndAForcedUpdateCannotBeDismissed() {
        var dismissed = 0
        var force by mutableStateOf(true)
        compose.setContent { AppUpdateDialog(AppUpdateData("2.4.0", forceUpdate = force)) { dismissed++ } }

        compose.onNodeWithText("Version 2.4.0").assertExists()
        compose.onNodeWithText("Remind Me Later").assertDoesNotExist()
        // Unlike pressBack, this does not throw if the press would leave the app, so the checks
        // below still run and can see whether the dialog stayed.
        Espresso.pressBackUnconditionally()
        compose.onNodeWithText("Version 2.4.0").assertExists()
        assertEquals(0, dismissed)

        // Changing the state recomposes the same dialog as dismissable, so its Remind Me Later
        // button now appears and its click reaches the callback.
        force = false
        compose.onNodeWithText("Remind Me Later").performClick()
        assertEquals(1, dismissed)
    }
}
