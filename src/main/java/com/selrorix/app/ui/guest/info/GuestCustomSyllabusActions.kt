/*
 * Renders the action column for a guest's custom syllabus choice: one button hands a track label
 * to the caller, and two open external pages through ACTION_VIEW intents. All three read the
 * caller's school, tradition and year-count state holders at click time, so they reflect the
 * selectors' current values without this function owning any state.
 */
package com.selrorix.app.ui.guest.info

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Must be called inside a lazy list item; the context is used only to start view intents, while
 * enrolment itself is left to onEnrolCustom.
 */
@Composable
internal fun LazyItemScope.GuestCustomSyllabusActions(
    onEnrolCustom: (String) -> Unit,
    selectedSchool: MutableState<String>,
    selectedTradition: MutableState<String>,
    selectedYears: MutableIntState,
    context: Context
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
        // The click lambda is remembered per onEnrolCustom and rebuilt only when that callback
        // changes; it still sends current choices because it reads value and intValue when
        // clicked.
        Button(
            onClick = remember(onEnrolCustom) {
                {
                    // The label is built by concatenation, e.g. school "A", tradition "B" and 4
                    // years give "A B Track (4 Years)".
                    onEnrolCustom(
                        selectedSchool.value + " " + selectedTradition.value +
                            " Track (" + selectedYears.intValue + " Years)"
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF047857)
            ),
            content = { Text("Enrol in Custom Track") }
        )
        // Opens the fixed custom syllabus page in whatever app handles web links; no selection is
        // passed along.
        OutlinedButton(
            onClick = {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://school.example/custom-syllabus")
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(width = 1.5.dp, color = Color(0xFF047857)),
            content = { Text("View Custom Syllabus") }
        )
        // Uri.encode percent-escapes the message's spaces, parentheses and punctuation so it
        // travels as one text query value, e.g. 3 years, "A", "B" yields "a 3-Year custom A (B)
        // syllabus".
        OutlinedButton(
            onClick = {
                // Pre-filled WhatsApp enquiry describing the chosen track
                val msg = "Assalamu Alaikum Ustadh, I want to study a " + selectedYears.intValue +
                    "-Year custom " + selectedSchool.value + " (" + selectedTradition.value +
                    ") syllabus at Example Academy. Please guide me."
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://wa.me/910000000000?text=" + Uri.encode(msg))
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(width = 1.dp, color = Color(0xFF10B981)),
            content = { Text("Ask on WhatsApp") }
        )
    }
}
