/*
 * Renders one playlist assignment as a row, with its target in bold and its type in smaller text
 * on the left and a 28 dp delete-icon button on the right. The button's click handler is an
 * AssignmentActionClick built from this assignment and playlist. It also receives the context, the
 * coroutine scope and the caller's shared loading, payload and selected-playlist states,
 * unchanged.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content.
 */
@Composable
internal fun ColumnScope.AssignmentCardContent(
    assignment: AdminPlaylistAssignment,
    scope: CoroutineScope,
    playlist: AdminPlaylist,
    context: Context,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>,
    selectedPlaylist: MutableState<AdminPlaylist?>,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text all the width the fixed-size button leaves, so long targets
        // wrap instead of pushing the button out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                assignment.target,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
            // Underscores become spaces, and Locale.ROOT keeps the device language from changing
            // the upper-casing, so "course_wide" shows as "Type: COURSE WIDE".
            Text(
                "Type: ${assignment.assignmentType.replace('_', ' ').uppercase(
                    Locale.ROOT,
                )}",
                color = Color(0xFF0F3D2E),
                fontSize = 10.sp,
            )
        }
        IconButton(
            onClick =
                AssignmentActionClick(
                    scope,
                    playlist,
                    assignment,
                    context,
                    isLoading,
                    payload,
                    selectedPlaylist,
                ),
            modifier = Modifier.size(28.dp),
        ) {
            Icon(Icons.Default.Delete, contentDescription = null)
        }
    }
}
