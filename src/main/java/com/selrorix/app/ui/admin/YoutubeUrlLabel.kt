/*
 * Shows the fixed YouTube URL caption, with its example link, in default styling.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun YoutubeUrlLabel() {
    Text("YouTube URL (e.g. https://youtu.be/...) *")
}
