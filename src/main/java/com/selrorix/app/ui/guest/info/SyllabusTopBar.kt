/*
 * Builds the syllabus screen's top app bar from separate composables for the title, the back
 * button and the website action. The back callback goes only to the navigation slot, and the
 * Context goes only to the actions slot, which uses it to start an activity. Container and title
 * colors come from the theme's surface and onSurface pair.
 */
package com.selrorix.app.ui.guest.info

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import kotlin.Unit

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SyllabusTopBar(onBack: () -> Unit, context: Context) {
    TopAppBar(
        title = { SyllabusTopBarTitle() },
        navigationIcon = { SyllabusTopBarNavigation(onBack = onBack) },
        actions = { SyllabusTopBarActions(context = context) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.onSurface
        )
    )
}
