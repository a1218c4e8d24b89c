/*
 * Draws a bold heading and then three rows of four desk chips for the admin overview, each chip
 * reporting one fixed AdminMenu value through the single onSelectMenu callback. The component
 * keeps no state and makes no selection itself, so the caller decides what happens when a desk is
 * picked.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Mail
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.SupervisorAccount
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

@Composable
internal fun LazyItemScope.AdminDashboardOverviewItem(onSelectMenu: (AdminMenu) -> Unit) {
    Text(
        "Admin Management Desks",
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        fontFamily = amiriFamily
    )
    // Spacers of 8dp match the 8dp gaps between chips, so the vertical and horizontal spacing look
    // the same.
    Spacer(Modifier.height(8.dp))
    // Top alignment keeps chips of different heights, such as one whose label wraps, lined up
    // along their top edges instead of centered.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f on each of the four chips splits the width left after three 8dp gaps evenly; a
        // 360dp row gives (360 - 24) / 4 = 84dp per chip.
        AdminDeskChip(
            "Admissions",
            Icons.Filled.School,
            Modifier.weight(1f)
        ) { onSelectMenu(AdminMenu.ADMISSIONS) }
        AdminDeskChip("Students", Icons.Filled.People, Modifier.weight(1f)) { onSelectMenu(AdminMenu.STUDENTS) }
        AdminDeskChip("QR & Fees", Icons.Filled.QrCode2, Modifier.weight(1f)) {
            onSelectMenu(AdminMenu.QR_PAYMENTS)
        }
        AdminDeskChip(
            "Inbox",
            Icons.AutoMirrored.Filled.Chat,
            Modifier.weight(1f)
        ) { onSelectMenu(AdminMenu.STUDENT_INBOX) }
    }
    Spacer(Modifier.height(8.dp))
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        AdminDeskChip(
            "Playlists",
            Icons.Filled.VideoLibrary,
            Modifier.weight(1f)
        ) { onSelectMenu(AdminMenu.PLAYLISTS) }
        AdminDeskChip(
            "Courses",
            Icons.AutoMirrored.Filled.MenuBook,
            Modifier.weight(1f)
        ) { onSelectMenu(AdminMenu.COURSES) }
        AdminDeskChip("Orders", Icons.Filled.LocalShipping, Modifier.weight(1f)) {
            onSelectMenu(AdminMenu.ORDERS)
        }
        // The visible label is Kitabs, but the chip selects AdminMenu.PRODUCTS, so searching by
        // label will not find the enum value.
        AdminDeskChip("Kitabs", Icons.Filled.ShoppingCart, Modifier.weight(1f)) {
            onSelectMenu(AdminMenu.PRODUCTS)
        }
    }
    Spacer(Modifier.height(8.dp))
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        AdminDeskChip(
            "Customers",
            Icons.Filled.SupervisorAccount,
            Modifier.weight(1f)
        ) { onSelectMenu(AdminMenu.CUSTOMERS) }
        AdminDeskChip("Reviews", Icons.Filled.Star, Modifier.weight(1f)) { onSelectMenu(AdminMenu.REVIEWS) }
        AdminDeskChip("Newsletter", Icons.Filled.Mail, Modifier.weight(1f)) {
            onSelectMenu(AdminMenu.NEWSLETTER)
        }
        // Closes the last row at four chips; adding a thirteenth desk needs a new row, or the
        // existing chips shrink to share width.
        AdminDeskChip("AI Chats", Icons.Filled.SmartToy, Modifier.weight(1f)) {
            onSelectMenu(AdminMenu.AI_CHATS)
        }
    }
}
