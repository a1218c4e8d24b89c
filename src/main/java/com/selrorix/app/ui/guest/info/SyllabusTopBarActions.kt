/*
 * Adds one action button to the top bar's row. Pressing it opens the syllabus web page in whatever
 * app handles the link.
 */
package com.selrorix.app.ui.guest.info

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Top App Bar actions — opens the syllabus page on the website */
@Composable
internal fun RowScope.SyllabusTopBarActions(context: Context) {
    // The ACTION_VIEW intent is created inside the click lambda, so it is built and started only
    // when the button is pressed.
    IconButton(onClick = {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://school.example/custom-syllabus"))
        )
    }) {
        SyllabusWebsiteIcon()
    }
}
