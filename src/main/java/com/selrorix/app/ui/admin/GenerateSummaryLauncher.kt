/*
 * A no-argument callback that launches a coroutine in the given scope to request an AI summary for
 * one playlist lecture and toast the result; no playlist state is reloaded.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GenerateSummaryLauncher(
    private val scope: CoroutineScope,
    private val playlist: AdminPlaylist,
    private val lecture: AdminPlaylistLecture,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val r = generateAdminSummaryApi(playlist.id, lecture.id)
            // The default text appears only when the call yields null.
            val msg = r?.optString("message") ?: "AI Summary ready"
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
