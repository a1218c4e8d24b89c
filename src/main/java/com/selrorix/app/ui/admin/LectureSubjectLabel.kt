/*
 * Content emits one unstyled Text for a label slot, with no size or colour overrides.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LectureSubjectLabel {
    @Composable
    fun Content() {
        // The example in parentheses is shown to users as part of the label.
        Text("Subject (e.g. Nahw)")
    }
}
