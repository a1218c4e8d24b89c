/*
 * Builds the shell's drawer menu as a padded Column of DrawerRow entries in a fixed order, each
 * given a key and the current route. Most rows forward their value to onItem. One row closes the
 * drawer and opens a web page, and the last two rows go to onOpenFeedback instead.
 */
package com.selrorix.app.ui.main

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorix.app.ui.guest.openUrl

/**
 * Declared on ColumnScope, so it can only be called from inside a Column.
 */
@Composable
internal fun ColumnScope.ShellDrawerItems(
    currentRoute: String?,
    onItem: (String, Boolean) -> Unit,
    onOpenFeedback: (String) -> Unit,
    onClose: () -> Unit,
    context: Context,
) {
    Column(Modifier.padding(vertical = 4.dp)) {
        // onItem's second argument is true only for the Home, Courses and Shop rows; every other
        // row that calls onItem passes false.
        DrawerRow("Home", Icons.Default.Home, "guest_home", currentRoute) { onItem(it, true) }
        DrawerRow("Islamic Courses", Icons.Default.School, "guest_courses", currentRoute) { onItem(it, true) }
        // This row skips onItem: it calls onClose first, then calls openUrl with the given
        // Context, which is the only use of context here.
        DrawerRow("✨ Custom Syllabus (3–7 Yrs)", Icons.Default.AutoStories, "__custom_syllabus__", currentRoute) {
            onClose(); openUrl(context, "https://crescent-academy.example/custom-syllabus")
        }
        DrawerRow("Track Admission Status", Icons.Default.Search, "guest_track", currentRoute) { onItem(it, false) }
        DrawerRow("Bookstore & Shop", Icons.Default.ShoppingBag, "guest_shop", currentRoute) { onItem(it, true) }
        DrawerRow("About Crescent Academy", Icons.Default.Info, "guest_about", currentRoute) { onItem(it, false) }
        DrawerRow("Student Reviews (4.9★)", Icons.Default.Star, "guest_reviews", currentRoute) { onItem(it, false) }
        DrawerRow("FAQs & Help Guide", Icons.Default.Quiz, "guest_faq", currentRoute) { onItem(it, false) }
        DrawerRow("Contact & Counselor", Icons.Default.Call, "guest_contact", currentRoute) { onItem(it, false) }
        DrawerRow("Appearance & Themes", Icons.Default.Palette, "guest_theme", currentRoute) { onItem(it, false) }
        // Both feedback rows ignore the value DrawerRow passes and send a fixed kind string,
        // without calling onClose.
        DrawerRow("Report a Bug / Issue", Icons.Default.Description, "__bug__", currentRoute) { onOpenFeedback("bug") }
        DrawerRow("Suggest a New Feature", Icons.Default.Star, "__feature__", currentRoute) { onOpenFeedback("feature") }
    }
}
