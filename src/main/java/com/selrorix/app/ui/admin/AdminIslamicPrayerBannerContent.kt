/*
 * Renders a panel of up to six prayer-time cells in two rows of three, followed by two buttons
 * that open a Qibla compass dialog and a digital tasbeeh dialog, and a one-line footer. Prayer
 * data is read from the SmartInfo passed to the constructor on every recomposition. Each prayer is
 * reduced to a name, a 12-hour time and a highlight flag before it is laid out. The two dialog
 * flags are local remembered state: a click sets a flag, and the next recomposition shows that
 * dialog until its onDismiss callback clears the flag.
 */
package com.selrorix.app.ui.admin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.common.DigitalTasbeehDialog
import com.selrorix.app.ui.common.QiblaCompassDialog
import com.selrorix.app.ui.main.SmartInfo

/** Prayer grid + Qibla / Tasbeeh. */
class AdminIslamicPrayerBannerContent(
    private val smart: SmartInfo,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
                HorizontalDivider(color = Color.White.copy(alpha = 0.15f))
                Spacer(modifier = Modifier.height(10.dp))

                // Maps at most the first six prayers to (name, time12, highlight) triples; a
                // prayer is highlighted when its key equals either smart.nextPrayerKey or
                // smart.currentPrayerKey, so up to two cells can be highlighted at once.
                val fetchedSlots = smart.prayers.take(6).map { p ->
                    Triple(p.name, p.time12, p.key == smart.nextPrayerKey || p.key == smart.currentPrayerKey)
                }
                // Fall back to sample timings until a full day of prayers is available
                val prayerSlots = if (smart.prayers.size >= 6) {
                    // With seven or more prayers only the first six survive take(6); with exactly
                    // six, all of them are used.
                    fetchedSlots
                } else {
                    // The fallback list always has six entries with only the fifth highlighted, so
                    // both rows fill whatever smart.prayers holds.
                    listOf(
                        Triple("Fajr", "05:15 AM", false), Triple("Sunrise", "06:30 AM", false),
                        Triple("Dhuhr", "12:25 PM", false), Triple("Asr", "04:10 PM", false),
                        Triple("Maghrib", "05:55 PM", true), Triple("Isha", "07:20 PM", false)
                    )
                }

                // Indexes 0 to 2 go to the top row and 3 to 5 to the bottom; with six slots, each
                // row gets exactly three.
                val topRow = prayerSlots.take(3)
                val bottomRow = prayerSlots.drop(3).take(3)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) comes from the Row scope and gives every slot an equal share,
                    // which is the row width minus two 8.dp gaps, divided by three; the third
                    // triple element is passed as the highlight flag.
                    topRow.forEach { (name, time, isNext) ->
                        PrayerTimeSlot(name, time, isNext, Modifier.weight(1f))
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    bottomRow.forEach { (name, time, isNext) ->
                        PrayerTimeSlot(name, time, isNext, Modifier.weight(1f))
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))
                // Both flags are remembered at this point in the composition, so they survive
                // recomposition but reset to false when this content leaves the composition; each
                // flag controls only its own dialog.
                var showQiblaCompass by remember { mutableStateOf(false) }
                var showDigitalTasbeeh by remember { mutableStateOf(false) }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons take weight(1f), splitting the row in half; clickable is
                    // applied after weight, so the whole Surface is the tap target.
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { showQiblaCompass = true },
                        shape = RoundedCornerShape(10.dp),
                        color = Color(0xFFD4A359).copy(alpha = 0.2f),
                        border = BorderStroke(1.dp, Color(0xFFD4A359))
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The null content description leaves the icon unannounced by
                            // accessibility services, and the adjacent Text supplies the label.
                            Icon(Icons.Filled.Explore, null, tint = Color(0xFFD4A359), modifier = Modifier.size(14.dp))
                            Text("Qibla Compass", color = Color.White, fontSize = 10.sp, maxLines = 1, softWrap = false)
                        }
                    }
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { showDigitalTasbeeh = true },
                        shape = RoundedCornerShape(10.dp),
                        color = Color.White.copy(alpha = 0.1f),
                        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.25f))
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.Filled.Circle, null, tint = GoldAccent, modifier = Modifier.size(14.dp))
                            Text("Digital Tasbeeh", color = Color.White, fontSize = 10.sp, maxLines = 1, softWrap = false)
                        }
                    }
                }
                // A dialog is emitted only while its flag is true; onDismiss resets the flag so
                // the dialog disappears on the next recomposition and a later tap can reopen it.
                if (showQiblaCompass) {
                    QiblaCompassDialog(onDismiss = { showQiblaCompass = false })
                }
                if (showDigitalTasbeeh) {
                    DigitalTasbeehDialog(onDismiss = { showDigitalTasbeeh = false })
                }

                Spacer(modifier = Modifier.height(8.dp))
                // Kept to one unwrapped line, with an ellipsis when it is wider than the panel;
                // align comes from the Column scope and centers this text even though the Column
                // aligns children to the start.
                Text(
                    text = "Calculations: Hanafi / University of Islamic Sciences, Karachi • Live Madarsa Sync",
                    color = Color.White.copy(alpha = 0.65f),
                    fontSize = 10.sp,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis
                )
        }
    }
}
