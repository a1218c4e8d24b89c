/*
 * Builds the body of a student profile dropdown menu as a Compose extension on ColumnScope. The
 * class keeps references to MutableState objects owned by its caller, so writes here recompose
 * whichever screen reads them. Every menu action first sets showProfileMenu to false to close the
 * menu. It then raises a dialog flag, switches activeTab, or logs out by wiping a preferences file
 * and navigating to the guest route.
 */
package com.selrorix.app.ui.student

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ImportContacts
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Subscriptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

internal class StudentPortalDropdownContent(
    private val activeTab: MutableState<StudentTab>,
    private val dashData: MutableState<StudentDashboardData>,
    private val showProfileMenu: MutableState<Boolean>,
    private val showProfileDialog: MutableState<Boolean>,
    private val showGlobalQrUploadDialog: MutableState<Boolean>,
    private val context: Context,
    private val navController: NavHostController
) {
    /**
     * Declared as a member extension on ColumnScope, so it can only be invoked where a ColumnScope
     * receiver is in scope, and its items stack vertically in that column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Header block that reads dashData.value during composition, so assigning a new
        // StudentDashboardData updates the name, admission number and course name shown.
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) { Text(dashData.value.profile.name, fontWeight = FontWeight.Bold, fontSize = 14.sp); Text(dashData.value.profile.admissionNumber, color = Color.Gray, fontSize = 11.sp); Text(dashData.value.profile.courseName, color = MaterialTheme.colorScheme.primary, fontSize = 11.sp) }
        HorizontalDivider()
        
        // This item and the next only raise dialog flags and leave activeTab unchanged, so the
        // dialogs open over whatever tab is current.
        DropdownMenuItem(
            text = { Text("פרופיל אישי") },
            onClick = { showProfileMenu.value = false; showProfileDialog.value = true },
            leadingIcon = { Icon(Icons.Default.Person, null) }
        )
        
        DropdownMenuItem(
            text = { Text("העלאת תעודת זהות (QR)") },
            onClick = { showProfileMenu.value = false; showGlobalQrUploadDialog.value = true },
            leadingIcon = { Icon(Icons.Default.QrCode, null) }
        )
        
        // This item and the next two switch the portal tab by writing activeTab, closing the menu
        // in the same click.
        DropdownMenuItem(
            text = { Text("שכר לימוד") },
            onClick = { showProfileMenu.value = false; activeTab.value = StudentTab.FEE },
            leadingIcon = { Icon(Icons.Default.Payments, null) }
        )
        
        DropdownMenuItem(
            text = { Text("שיעורים ונוכחות") },
            onClick = { showProfileMenu.value = false; activeTab.value = StudentTab.LECTURES },
            leadingIcon = { Icon(Icons.Default.Subscriptions, null) }
        )
        
        DropdownMenuItem(
            text = { Text("חוברת טיוטה") },
            onClick = { showProfileMenu.value = false; activeTab.value = StudentTab.MATERIALS },
            leadingIcon = { Icon(Icons.Default.ImportContacts, null) }
        )
        
        HorizontalDivider()
        
        // Logout closes the menu, clears stored preferences and then navigates, in that order.
        DropdownMenuItem(
            text = { Text("התנתק", color = Color.Red, fontWeight = FontWeight.ExtraBold) },
            onClick = { 
                showProfileMenu.value = false
                // Drop the stored session before returning to the guest screen
                try {
                    // clear() removes every key in this preferences file, not only one entry, and
                    // apply() commits asynchronously, so navigation does not wait for the disk
                    // write.
                    context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE).edit().clear().apply()
                } catch (e: Exception) {}
                navController.navigate("guest_home") { popUpTo(0) }
            },
            leadingIcon = { Icon(Icons.Default.Logout, null, tint = Color.Red) }
        )
    }
}
