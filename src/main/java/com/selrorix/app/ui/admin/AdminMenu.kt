/*
 * Defines the fixed set of admin panel destinations, each carrying a string id, display title,
 * section name, icon and one-line description. The companion holds the four section names in a
 * fixed order, and forSection picks out the constants whose section matches one of those names,
 * keeping declaration order. A caller can walk sections and call forSection for each one to group
 * the menu. This grouping only holds while every constant's section string equals one of the names
 * in sections.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AutoMode
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.ContactMail
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Mail
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.SupervisorAccount
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * All constants pass these five values by position, and id, title, section and description are all
 * String, so reordering these parameters would swap the texts without any compile error.
 */
enum class AdminMenu(
    val id: String,
    val title: String,
    val section: String,
    val icon: ImageVector,
    val description: String,
) {
    /**
     * DASHBOARD is the only constant in "Overview", so forSection("Overview") returns a
     * one-element list.
     */
    DASHBOARD(
        "dashboard",
        "Dashboard",
        "Overview",
        Icons.Default.Dashboard,
        "Executive KPIs, financial summary & live metrics",
    ),
    /**
     * ADMISSIONS through COURSES all use "Academic", so forSection("Academic") returns these nine
     * in the order written here.
     */
    ADMISSIONS(
        "admissions",
        "Admissions",
        "Academic",
        Icons.Default.School,
        "Applicant pipeline, approvals & enrollment",
    ),
    STUDENTS(
        "students",
        "Registered Students",
        "Academic",
        Icons.Default.People,
        "Active student roster, fees, attendance & marks",
    ),
    BROADCASTS(
        "broadcasts",
        "Broadcast & Zoom",
        "Academic",
        Icons.Default.Campaign,
        "Send Zoom/Class links to all students & track who joined",
    ),
    AUTOMATIONS(
        "automations",
        "Automations & Cleanup",
        "Academic",
        Icons.Default.AutoMode,
        "30-day rolling fees, 45-day consent & 90-day auto-cleanup",
    ),
    QR_PAYMENTS(
        "qr_payments",
        "QR & Fee Verify",
        "Academic",
        Icons.Default.QrCode2,
        "Upload payment QR code & verify student fee screenshots",
    ),
    STUDENT_INBOX(
        "student_inbox",
        "Student Inbox",
        "Academic",
        Icons.AutoMirrored.Filled.Chat,
        "Two-way academic chat & student inquiries",
    ),
    CERTIFICATES(
        "certificates",
        "Certificates",
        "Academic",
        Icons.Default.Verified,
        "Program certificate register & Sanad verification",
    ),
    PLAYLISTS(
        "playlists",
        "Playlists",
        "Academic",
        Icons.Default.VideoLibrary,
        "Course playlists, lesson series & private video streams",
    ),
    COURSES(
        "courses",
        "Courses",
        "Academic",
        Icons.AutoMirrored.Filled.MenuBook,
        "Course catalog, fees (INR/USD) & publication status",
    ),
    /**
     * ORDERS, PRODUCTS and CUSTOMERS make up the three-member "Shop" section.
     */
    ORDERS(
        "orders",
        "Orders",
        "Shop",
        Icons.Default.LocalShipping,
        "Bookstore orders, fulfillment & tracking waybills",
    ),
    PRODUCTS(
        "products",
        "Products",
        "Shop",
        Icons.Default.ShoppingCart,
        "Physical & digital kitabs, pricing & stock",
    ),
    CUSTOMERS(
        "customers",
        "Customers",
        "Shop",
        Icons.Default.SupervisorAccount,
        "Registered customers directory & lifetime spending",
    ),
    /**
     * REVIEWS through AI_CHATS make up the five-member "Engagement" section.
     */
    REVIEWS(
        "reviews",
        "Reviews",
        "Engagement",
        Icons.Default.Star,
        "Public reviews, star ratings & featured testimonials",
    ),
    NEWSLETTER(
        "newsletter",
        "Newsletter",
        "Engagement",
        Icons.Default.Mail,
        "Email subscriber database & CSV export",
    ),
    CONTACTS(
        "contacts",
        "Contacts",
        "Engagement",
        Icons.Default.ContactMail,
        "Public contact submissions & email replies",
    ),
    FEEDBACK(
        "feedback",
        "Bug & Feature Reports",
        "Engagement",
        Icons.Default.BugReport,
        "User bug reports & feature ideas from App and Website",
    ),
    AI_CHATS(
        "ai_chats",
        "AI Chats",
        "Engagement",
        Icons.Default.SmartToy,
        "Live visitor AI assistant chat transcripts & ratings",
    );

    companion object {
        /**
         * This list is kept by hand, so a constant whose section string matches none of these
         * names is never returned when a caller loops over this list.
         */
        val sections: List<String> = listOf("Overview", "Academic", "Shop", "Engagement")
        /**
         * Filters all constants in declaration order and compares section names ignoring case, so
         * "shop" returns [ORDERS, PRODUCTS, CUSTOMERS], while an unknown name returns an empty
         * list.
         */
        fun forSection(section: String) = entries.filter { it.section.equals(section, ignoreCase = true) }
    }
}
