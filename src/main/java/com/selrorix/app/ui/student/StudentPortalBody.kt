/*
 * Shows the student portal's content area for the active tab, and picks either the tab's own
 * screen or an access-restricted screen from the flags on the dashboard profile. The caller holds
 * all the state and passes a value and a setter for each part of it. This composable only reads
 * those values and hands the setters into refresh callbacks. Those callbacks launch the loader
 * functions in the given coroutine scope, or hand the scope on to them. The loaders report loading
 * flags and results back through the setters, so the caller's recomposition shows the new data.
 */
package com.selrorix.app.ui.student

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.selrorix.app.ui.main.SmartInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each value parameter has a matching setter, and each pair must point at the same piece of caller
 * state. Otherwise a refresh would write data that this screen never reads back.
 */
@Composable
internal fun StudentPortalBody(
    padding: PaddingValues,
    activeTab: StudentTab,
    setActiveTab: (StudentTab) -> Unit,
    studentId: String,
    dashData: StudentDashboardData,
    setDashData: (StudentDashboardData) -> Unit,
    smart: SmartInfo,
    scope: CoroutineScope,
    isDashLoading: Boolean,
    setIsDashLoading: (Boolean) -> Unit,
    isPlaylistsLoading: Boolean,
    setIsPlaylistsLoading: (Boolean) -> Unit,
    playlists: List<StudentPlaylistItem>,
    setPlaylists: (List<StudentPlaylistItem>) -> Unit,
    isAttLoading: Boolean,
    setIsAttLoading: (Boolean) -> Unit,
    attData: AttendanceSummaryData?,
    setAttData: (AttendanceSummaryData?) -> Unit,
    isFeesLoading: Boolean,
    setIsFeesLoading: (Boolean) -> Unit,
    pendingFeesCount: Int,
    setPendingFeesCount: (Int) -> Unit,
    feeRecords: List<FeeRecord>,
    setFeeRecords: (List<FeeRecord>) -> Unit,
    qrPaymentInfo: StudentQrPaymentInfo?,
    setQrPaymentInfo: (StudentQrPaymentInfo?) -> Unit,
    qrSubmissions: List<StudentQrSubmissionItem>,
    setQrSubmissions: (List<StudentQrSubmissionItem>) -> Unit,
    isMaterialsLoading: Boolean,
    setIsMaterialsLoading: (Boolean) -> Unit,
    materialCats: List<MaterialCategory>,
    setMaterialCats: (List<MaterialCategory>) -> Unit,
    selectedPlaylist: StudentPlaylistItem?,
    setSelectedPlaylist: (StudentPlaylistItem?) -> Unit,
    setShowSupportChat: (Boolean) -> Unit,
    context: Context
) {
    // The padding modifier comes before background, so the background fills only the area inside
    // the scaffold padding.
    Box(modifier = Modifier.fillMaxSize().padding(padding).background(MaterialTheme.colorScheme.background)) {
        // Only the branch for activeTab is composed, so switching tabs replaces the whole content
        // of the Box.
        when (activeTab) {
            StudentTab.DASHBOARD -> {
                // A dashboard refresh passes the current loading flags and setters for every
                // section to refreshAll. One pull on the dashboard therefore reloads the
                // dashboard, playlists, attendance, fees and materials.
                StudentDashboardTab(
                    data = dashData,
                    smart = smart,
                    onSelectTab = { setActiveTab(it) },
                    onRefresh = {
                        refreshAll(
                            scope, studentId, isDashLoading, { setIsDashLoading(it) },
                            { setDashData(it) }, isPlaylistsLoading, { setIsPlaylistsLoading(it) },
                            { setPlaylists(it) }, isAttLoading, { setIsAttLoading(it) },
                            { setAttData(it) }, isFeesLoading, { setIsFeesLoading(it) },
                            { setPendingFeesCount(it) }, { setFeeRecords(it) },
                            { setQrPaymentInfo(it) }, { setQrSubmissions(it) },
                            isMaterialsLoading, { setIsMaterialsLoading(it) },
                            { setMaterialCats(it) }
                        )
                    }
                )
            }
            StudentTab.LECTURES -> {
                // The access check runs before the selectedPlaylist check. If access is lost while
                // a playlist is open, the lock screen replaces the learning desk. Its primary
                // action moves the student to the FEE tab.
                if (!dashData.profile.canAccessLearning) {
                    StudentAccessRestrictedScreen(
                        title = "Course Playlists & Video Lessons",
                        description = "All lectures, video stream, and playlist progress are locked because fee payment is overdue.",
                        data = dashData,
                        onPrimaryAction = { setActiveTab(StudentTab.FEE) },
                        onContactAdmin = { setShowSupportChat(true) }
                    )
                } else if (selectedPlaylist != null) {
                    // selectedPlaylist is a parameter, so the null check smart-casts it here.
                    // Going back clears the selection, and the next composition falls through to
                    // the playlist list.
                    StudentLearningDeskTab(
                        playlist = selectedPlaylist,
                        studentId = studentId,
                        onBack = { setSelectedPlaylist(null) },
                        onMarkWatched = {
                            scope.launch {
                                // After a lesson is marked watched, the playlist is reloaded by
                                // its id. The loader gets setters for both the list and the
                                // selected item, so the new progress shows in the list and in the
                                // open desk.
                                loadPlaylist(
                                    studentId, selectedPlaylist.id, { setPlaylists(it) },
                                    { setSelectedPlaylist(it) }
                                )
                            }
                        }
                    )
                } else {
                    // Tapping a playlist only sets the selection. The learning desk appears on the
                    // next recomposition through the branch above.
                    StudentLecturesTab(
                        playlists = playlists,
                        isLoading = isPlaylistsLoading,
                        onOpenPlaylist = { setSelectedPlaylist(it) },
                        onRefresh = {
                            scope.launch {
                                // Unlike the dashboard refresh, this reloads only the playlists
                                // and sets only their loading flag.
                                loadPlaylists(studentId, { setIsPlaylistsLoading(it) }, { setPlaylists(it) })
                            }
                        }
                    )
                }
            }
            StudentTab.MATERIALS -> {
                // isFree is checked before canAccessLearning, so a free student sees the admission
                // prompt whatever the fee state is. The primary action opens the admission page
                // with an ACTION_VIEW intent.
                if (dashData.profile.isFree) {
                    StudentAccessRestrictedScreen(
                        title = "Study Materials & Kitabs Library",
                        description = "Textbooks, curriculum PDFs, and reference kitabs are exclusive to Regular Enrolled Students. You have 100% free access to video lectures!",
                        data = dashData,
                        onPrimaryAction = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://academy.example/admission"))) },
                        onContactAdmin = { setShowSupportChat(true) }
                    )
                } else if (!dashData.profile.canAccessLearning) {
                    // A regular student with unpaid dues gets the same fee redirect that the
                    // lectures tab uses.
                    StudentAccessRestrictedScreen(
                        title = "Study Materials & Kitabs",
                        description = "Textbooks, PDF lesson notes, and revision materials are restricted until your fee dues are cleared.",
                        data = dashData,
                        onPrimaryAction = { setActiveTab(StudentTab.FEE) },
                        onContactAdmin = { setShowSupportChat(true) }
                    )
                } else {
                    StudentMaterialsTab(
                        categories = materialCats,
                        isLoading = isMaterialsLoading,
                        onRefresh = {
                            scope.launch {
                                // The materials refresh sets only the materials loading flag and
                                // the category list.
                                loadMaterials(studentId, { setIsMaterialsLoading(it) }, { setMaterialCats(it) })
                            }
                        }
                    )
                }
            }
            // The fee tab has no access check, so it is always reachable from the redirects on the
            // restricted screens. The currency symbol, fee cycle and student name come from the
            // dashboard data.
            StudentTab.FEE -> {
                StudentFeesTab(
                    studentId = studentId,
                    studentName = dashData.profile.name,
                    feeRecords = feeRecords,
                    pendingCount = pendingFeesCount,
                    feeSymbol = dashData.feeSymbol,
                    feeCycle = dashData.profile.feeCycle,
                    qrInfo = qrPaymentInfo,
                    submissions = qrSubmissions,
                    isLoading = isFeesLoading,
                    onRefresh = {
                        scope.launch {
                            // loadFees writes five pieces of state together: the loading flag, the
                            // pending count, the records, the QR payment info and the QR
                            // submissions.
                            loadFees(
                                studentId, { setIsFeesLoading(it) }, { setPendingFeesCount(it) },
                                { setFeeRecords(it) }, { setQrPaymentInfo(it) }, { setQrSubmissions(it) }
                            )
                        }
                    }
                )
            }
            StudentTab.ATTENDANCE -> {
                // attData can be null and is passed as it is, so the attendance tab itself must
                // handle the case where there is no summary yet.
                StudentAttendanceTab(
                    data = attData,
                    isLoading = isAttLoading,
                    onRefresh = {
                        scope.launch {
                            loadAttendance(studentId, { setIsAttLoading(it) }, { setAttData(it) })
                        }
                    }
                )
            }
        }
    }
}
