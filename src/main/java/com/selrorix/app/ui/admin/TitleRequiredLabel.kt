package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label for the required title input field.
object TitleRequiredLabel {
    @Composable
    fun Content() {
        // The asterisk marks the field as required only visually; this label checks nothing.
        Text("Title *")
    }
}
