/*
 * Builds the student portal's side drawer: a profile header, tab entries chosen by the student's
 * free or paid tier, and extra actions for support chat, a monthly PDF report, bug feedback and
 * logout. StudentDrawerSheetContent holds every piece of state the screen shares with the drawer
 * and passes it into StudentDrawerContent inside a fixed-width ModalDrawerSheet. Each click
 * handler first launches the drawer close on the given scope and then changes the shared state at
 * once, so the host screen reacts while the drawer is still animating shut. Nothing here keeps its
 * own state; every effect is a write to a MutableState passed in, a navigation call or a
 * preferences edit.
 */
package com.selrorix.app.ui.student

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.selrorix.app.notifications.MonthlyReportPdfGenerator
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the drawer's inputs so the host screen can build it once and call it like a composable; it
 * does no work until invoked.
 */
internal class StudentDrawerSheetContent(
    private val dashData: MutableState<StudentDashboardData>,
    private val activeTab: MutableState<StudentTab>,
    private val scope: CoroutineScope,
    private val selectedPlaylist: MutableState<StudentPlaylistItem?>,
    private val drawerState: DrawerState,
    private val showSupportChat: MutableState<Boolean>,
    private val context: Context,
    private val feedbackType: MutableState<String>,
    private val showFeedbackDialog: MutableState<Boolean>,
    private val navController: NavHostController
) {
    /**
     * Marked operator so an instance can be called as sheet() inside a composable; each call
     * rebuilds the sheet from the current state values.
     */
    @Composable
    operator fun invoke() {
        // The sheet is fixed at 290dp wide, which is why the name in the header is clipped to one
        // line.
        ModalDrawerSheet(
            modifier = Modifier.width(290.dp),
            drawerContainerColor = Color(0xFF0A1628),
            drawerContentColor = Color.White
        ) {
            // The drawer body names some states differently (studentDrawerState, studentFeedbackType),
            // so keep the argument mapping by name when adding parameters.
            StudentDrawerContent(
                dashData = dashData,
                activeTab = activeTab,
                scope = scope,
                selectedPlaylist = selectedPlaylist,
                studentDrawerState = drawerState,
                showSupportChat = showSupportChat,
                context = context,
                studentFeedbackType = feedbackType,
                showStudentFeedbackDialog = showFeedbackDialog,
                navController = navController
            )
        }
    }
}

/**
 * Declared on ColumnScope so it can only be called from a column, as ModalDrawerSheet's content
 * lambda provides. Reading each MutableState's value during composition makes the drawer recompose
 * whenever the host replaces the dashboard data or changes the active tab.
 */
@Composable
fun ColumnScope.StudentDrawerContent(
    dashData: MutableState<StudentDashboardData>,
    activeTab: MutableState<StudentTab>,
    scope: CoroutineScope,
    selectedPlaylist: MutableState<StudentPlaylistItem?>,
    studentDrawerState: DrawerState,
    showSupportChat: MutableState<Boolean>,
    context: Context,
    studentFeedbackType: MutableState<String>,
    showStudentFeedbackDialog: MutableState<Boolean>,
    navController: NavHostController
) {
    // Drawer Header
    Column(modifier = Modifier.fillMaxSize().padding(vertical = 20.dp)) {
        // The header is padded separately from the menu items below it, which use their own 12dp
        // horizontal inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFF0F5132)),
                    contentAlignment = Alignment.Center
                ) {
                    // The initials come straight from the profile; an empty string leaves the 44dp
                    // badge blank rather than failing.
                    Text(
                        text = dashData.value.profile.initials,
                        color = Color(0xFFD4A359),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = amiriFamily
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    // One line with an ellipsis keeps a long name from pushing the admission line
                    // down inside the narrow sheet.
                    Text(
                        text = dashData.value.profile.name,
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = amiriFamily,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Built as admission number plus a fixed suffix, e.g. "A-102 • Student
                    // Portal"; it has no line limit, so a long number wraps.
                    Text(
                        text = "${dashData.value.profile.admissionNumber} • Student Portal",
                        color = Color(0xFFD4A359),
                        fontSize = 11.sp
                    )
                }
            }
        }

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 10.dp),
            color = Color.White.copy(alpha = 0.1f)
        )

        // Menu Items list based on Free or Paid tier
        val items = if (dashData.value.profile.isFree) {
            listOf(
                Triple(StudentTab.DASHBOARD, "Student Dashboard", Icons.Filled.Dashboard),
                Triple(StudentTab.LECTURES, "Playlists & Video Lectures", Icons.Filled.PlayCircle),
                Triple(StudentTab.ATTENDANCE, "Attendance Record", Icons.Filled.EventAvailable),
                Triple(StudentTab.MATERIALS, "Study Materials & Kitabs 🔒", Icons.Filled.Lock)
            )
        } else {
            listOf(
                Triple(StudentTab.DASHBOARD, "Student Dashboard", Icons.Filled.Dashboard),
                Triple(StudentTab.LECTURES, "Playlists & Video Lectures", Icons.Filled.PlayCircle),
                Triple(StudentTab.MATERIALS, "Study Materials & Kitabs", Icons.Filled.MenuBook),
                Triple(StudentTab.FEE, "Tuition Fees & QR Payment", Icons.Filled.QrCode2),
                Triple(StudentTab.ATTENDANCE, "Attendance Record", Icons.Filled.EventAvailable)
            )
        }

        // Each Triple is unpacked as tab, label and icon, so the order of the three values in the
        // lists above must stay the same.
        items.forEach { (tab, title, imageVector) ->
            val isSelected = activeTab.value == tab
            NavigationDrawerItem(
                icon = {
                    Icon(
                        imageVector = imageVector,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                },
                label = {
                    Text(
                        text = title,
                        fontSize = 13.sp,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                        fontFamily = amiriFamily,
                        color = if (isSelected) Color.White else Color.White.copy(alpha = 0.85f)
                    )
                },
                selected = isSelected,
                onClick = {
                    activeTab.value = tab
                    // Clear the selected playlist when switching to Lectures
                    if (tab == StudentTab.LECTURES) {
                        // This also runs when Lectures is already the active tab, so tapping it
                        // again backs out of an open playlist.
                        selectedPlaylist.value = null
                    }
                    scope.launch {
                        // onClick is not a coroutine, so the suspending close is launched on the
                        // host's scope; activeTab has already changed by the time the animation
                        // starts.
                        studentDrawerState.close()
                    }
                },
                colors = NavigationDrawerItemDefaults.colors(
                    selectedContainerColor = Color(0xFF0F5132),
                    unselectedContainerColor = Color.Transparent,
                    selectedIconColor = Color(0xFFD4A359),
                    unselectedIconColor = Color.White.copy(alpha = 0.7f),
                    selectedTextColor = Color.White,
                    unselectedTextColor = Color.White.copy(alpha = 0.85f)
                ),
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 2.dp)
            )
        }

        // Separates the tab entries from the action entries, which never show as selected.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 10.dp),
            color = Color.White.copy(alpha = 0.1f)
        )

        // Direct Support Chat Drawer Action
        NavigationDrawerItem(
            icon = {
                Icon(
                    imageVector = Icons.Filled.Forum,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color(0xFF38BDF8)
                )
            },
            label = {
                Text(
                    text = "Support Chat (Madarsa)",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = amiriFamily,
                    color = Color.White
                )
            },
            selected = false,
            onClick = {
                scope.launch {
                    // The chat flag is set right after the launch, without waiting for the drawer
                    // to finish closing, so the chat can appear during the animation.
                    studentDrawerState.close()
                }
                showSupportChat.value = true
            },
            colors = NavigationDrawerItemDefaults.colors(
                unselectedContainerColor = Color.Transparent,
                unselectedIconColor = Color(0xFFD4A359),
                unselectedTextColor = Color.White.copy(alpha = 0.9f)
            ),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
        )

        // Direct PDF Month Report Download Action
        NavigationDrawerItem(
            icon = {
                Icon(
                    imageVector = Icons.Filled.PictureAsPdf,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.White.copy(alpha = 0.7f)
                )
            },
            label = {
                Text(
                    text = "Download Monthly PDF Record",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = amiriFamily,
                    color = Color.White.copy(alpha = 0.85f)
                )
            },
            selected = false,
            onClick = {
                scope.launch {
                    // Only the close is launched; the report is generated and opened synchronously
                    // inside the click handler, after the launch has been scheduled.
                    studentDrawerState.close()
                }
                val data = dashData.value
                val file = MonthlyReportPdfGenerator.generateMonthlyReport(
                    context,
                    studentName = data.profile.name,
                    studentId = data.profile.admissionNumber,
                    courseName = data.profile.courseName,
                    month = data.feeMonth,
                    attendancePercent = data.attendancePct,
                    feeStatus = "${data.feeStatus} ${data.feeMonth} (${data.feeSymbol}${data.feeAmount.toInt()})"
                )
                if (file != null) {
                    // When generation returns null the click ends silently, with no message and no
                    // file opened.
                    MonthlyReportPdfGenerator.openReportPdf(context, file)
                }
            },
            colors = NavigationDrawerItemDefaults.colors(
                unselectedContainerColor = Color.Transparent,
                unselectedIconColor = Color.White.copy(alpha = 0.7f),
                unselectedTextColor = Color.White.copy(alpha = 0.85f)
            ),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
        )

        // Report a Bug / Share Idea
        NavigationDrawerItem(
            icon = {
                Icon(
                    imageVector = Icons.Filled.BugReport,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color(0xFFFCA5A5)
                )
            },
            label = {
                Text(
                    text = "Report a Bug / Share Idea",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = amiriFamily,
                    color = Color(0xFFFCA5A5)
                )
            },
            selected = false,
            onClick = {
                scope.launch {
                    // The type is written before the dialog flag so the dialog already sees "bug"
                    // when it first composes.
                    studentDrawerState.close()
                }
                studentFeedbackType.value = "bug"
                showStudentFeedbackDialog.value = true
            },
            colors = NavigationDrawerItemDefaults.colors(
                unselectedContainerColor = Color.Transparent,
                unselectedIconColor = Color(0xFFFDE68A),
                unselectedTextColor = Color(0xFFFDE68A)
            ),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
        )

        // With the outer column filling the sheet's height, this weighted spacer takes the
        // leftover space and pins the divider and Logout to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 8.dp),
            color = Color.White.copy(alpha = 0.1f)
        )

        // Drawer Sign Out
        NavigationDrawerItem(
            icon = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ExitToApp,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color(0xFFEF4444)
                )
            },
            label = {
                Text(
                    text = "Logout",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = amiriFamily,
                    color = Color(0xFFEF4444)
                )
            },
            selected = false,
            onClick = {
                scope.launch {
                    // As elsewhere, the close is only launched; the preferences wipe and
                    // navigation below run immediately in the click handler.
                    studentDrawerState.close()
                }
                try {
                    // Wiping the whole "selrorix_live_auth" file removes every saved auth value,
                    // not just one key. apply() writes asynchronously, so the navigation below can
                    // run before the write lands on disk. Any exception here is swallowed so
                    // logout always reaches the navigation step.
                    context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .apply()
                } catch (e: Exception) {}

                // Clear the back stack and go to the guest home screen
                navController.navigate("guest_home") {
                    // popUpTo(0) pops every entry, so Back from the guest home cannot return to
                    // the student screens; "guest_home" must be a route in the NavHost graph or
                    // navigate throws.
                    popUpTo(0)
                }
            },
            colors = NavigationDrawerItemDefaults.colors(
                unselectedContainerColor = Color(0xFFEF4444).copy(alpha = 0.15f),
                unselectedIconColor = Color(0xFFF87171),
                unselectedTextColor = Color(0xFFF87171)
            ),
            modifier = Modifier.padding(horizontal = 12.dp)
        )
    }
}
