/*
 * Draws the body of one student playlist card in Compose. It shows a header with the book name and
 * either a lock badge or a completion percentage, then the title, a two-line description, an
 * optional lock reason, a progress bar, lesson and material counts, and one action button. The
 * playlist's isLocked flag drives most choices: it dims colours, swaps the badge, reveals the
 * reason box and sends the button to a Toast instead of the selection callback. Content is an
 * extension on ColumnScope, so it can only be called from inside a Column or other ColumnScope
 * receiver.
 */
package com.selrorix.app.ui.student

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

/**
 * Holds one fixed playlist per instance, a Context used only to show the locked Toast, and the
 * callback that receives the playlist when an unlocked card is opened.
 */
internal class PlaylistCardContent(
    private val playlist: StudentPlaylistItem,
    private val context: Context,
    private val onSelectPlaylist: (StudentPlaylistItem) -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        Column(modifier = Modifier.padding(18.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The book-name label turns gray when locked so the whole header reads as
                // disabled.
                Text(
                    text = playlist.bookName,
                    color = if (playlist.isLocked) Color.Gray else Color(0xFF0F5132),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
                // Locked playlists show a lock badge in place of a percentage, so a locked card
                // never shows progress text even if progressPercent is nonzero.
                if (playlist.isLocked) {
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = Color(0xFFF1F5F9),
                        border = BorderStroke(0.5.dp, Color(0xFFCBD5E1)),
                        content = {
                            Text(
                                text = "🔒 Locked",
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                                color = Color.Gray,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    )
                } else {
                    // toInt truncates rather than rounds, so 99.7 reads "99% Done" and stays
                    // amber; the label turns green only once progressPercent reaches 100. Values
                    // over 100, such as 130, still print as "130% Done" even though the bar is
                    // capped.
                    Text(
                        text = "${playlist.progressPercent.toInt()}% Done",
                        color = if (playlist.progressPercent >= 100f) Color(0xFF10B981) else Color(0xFFC08A3E),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = playlist.title,
                color = if (playlist.isLocked) {
                    // Locked titles keep the theme colour but at 60% opacity, matching the dimmed
                    // description below.
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = amiriFamily
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = playlist.shortDescription,
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (playlist.isLocked) 0.6f else 1f),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The reason box appears only when the playlist is locked and has a non-empty reason.
            // A reason set on an unlocked playlist is never shown.
            if (playlist.isLocked && playlist.lockedReason.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = Color(0xFFFEF2F2),
                    border = BorderStroke(0.5.dp, Color(0xFFFECACA)),
                    content = {
                        Text(
                            text = playlist.lockedReason,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                            fontSize = 11.sp
                        )
                    }
                )
            }
            Spacer(Modifier.height(12.dp))
            // The progress bar reads its value through a lambda from playlistProgress, which
            // clamps it to the 0..1 range the indicator expects. The bar is gray when locked.
            LinearProgressIndicator(
                progress = { playlistProgress(playlist) },
                modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)),
                color = if (playlist.isLocked) Color.Gray else Color(0xFF0F5132),
                trackColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
            )
            Spacer(Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Counts come straight from the sizes of the lectures and materials lists.
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        text = "🎬 ${playlist.lectures.size} Lessons",
                        color = Color.Gray,
                        fontSize = 11.sp
                    )
                    Text(
                        text = "📄 ${playlist.materials.size} Kitabs",
                        color = Color.Gray,
                        fontSize = 11.sp
                    )
                }
                // Both buttons look alike, but only the unlocked one reaches onSelectPlaylist. The
                // locked one only informs the user.
                if (playlist.isLocked) {
                    Button(
                        onClick = ::OpenLockedPlaylist,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE2E8F0)),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                        content = {
                            Text(text = "Locked", color = Color.Gray, fontSize = 12.sp)
                        }
                    )
                } else {
                    Button(
                        onClick = ::SelectPlaylist,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F5132)),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                        content = {
                            Text(text = "Open", fontSize = 12.sp)
                        }
                    )
                }
            }
        }
    }

    // Completed share of the playlist as a 0..1 fraction for the progress bar.
    private fun playlistProgress(playlist: StudentPlaylistItem): Float {
        // Divides by 100 and clamps: 45 gives 0.45, 130 gives 1.0 and -5 gives 0.0. A percentage
        // above 100 therefore fills the bar without overflowing it.
        return (playlist.progressPercent / 100f).coerceIn(0f, 1f)
    }

    private fun OpenLockedPlaylist() {
        // Shows a short Toast naming the playlist. The selection callback is not called, so a
        // locked playlist cannot be opened from this card.
        Toast.makeText(context, "${playlist.title} is locked. Contact admin for access.", Toast.LENGTH_SHORT).show()
    }

    private fun SelectPlaylist() {
        // Hands back the card's own playlist, so the caller learns which item was chosen without
        // tracking it separately.
        onSelectPlaylist(playlist)
    }
}
