/*
 * Content emits one plain Text for a field label, taking the theme's default size and colour.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LectureVideoUrlLabel {
    @Composable
    fun Content() {
        // The sample link is display text only, and nothing here checks entered URLs.
        Text("Video URL * (https://youtube.com/...)")
    }
}
