/*
 * Shows the fixed caption "Book / Category *" using the default text style.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun BookCategoryLabel() {
    Text("Book / Category *")
}
