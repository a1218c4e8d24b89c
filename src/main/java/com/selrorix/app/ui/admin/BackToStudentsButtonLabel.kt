package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Back to Students button label text composable.
object BackToStudentsButtonLabel {
    @Composable
    fun RowScope.Content() {
        // The arrow is part of the string, so screen readers may announce it along with the words.
        Text("← Back to Students")
    }
}
