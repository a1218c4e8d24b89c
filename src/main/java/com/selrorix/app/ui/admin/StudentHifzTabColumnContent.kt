/*
 * Renders an admin form for recording one Hifz session for the student in detail, with every field
 * bound to a MutableState that the caller owns. Typing writes straight into those states, so the
 * values survive recomposition and stay readable outside this composable. Save Session launches
 * saveHifzSession in the caller's coroutine scope and hands it the same states, along with detail,
 * context and onReload. Scores and mistakes are kept as raw strings, and this form does not parse
 * or validate them.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller must remember and pass each state holder, because a new MutableState on each
 * recomposition would drop the text typed so far.
 */
@Composable
internal fun ColumnScope.StudentHifzTabColumnContent(
    sabaq: MutableState<String>,
    sabqi: MutableState<String>,
    manzil: MutableState<String>,
    mistakes: MutableState<String>,
    sabaqScore: MutableState<String>,
    revScore: MutableState<String>,
    tajScore: MutableState<String>,
    fluScore: MutableState<String>,
    remarks: MutableState<String>,
    scope: CoroutineScope,
    detail: AdminStudentDetail,
    context: Context,
    onReload: () -> Unit
) {
    // The inner Column adds 14dp padding and 8dp gaps between the heading, the field rows, the
    // remarks box and the button.
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("➕ Record Hifz Session", fontSize = 15.sp,
            fontWeight = FontWeight.Bold, color = BrandGreen)
        // Modifier.weight(1f) on both fields splits the row's width equally, so Sabaq and Sabqi
        // each take half.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(sabaq.value, { sabaq.value = it },
                label = { Text("Sabaq") }, modifier = Modifier.weight(1f), singleLine = true)
            OutlinedTextField(sabqi.value, { sabqi.value = it },
                label = { Text("Sabqi") },
                modifier = Modifier.weight(1f), singleLine = true)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(manzil.value, { manzil.value = it },
                label = { Text("Manzil") },
                modifier = Modifier.weight(1f), singleLine = true)
            OutlinedTextField(mistakes.value, { mistakes.value = it },
                label = { Text("Mistakes") },
                modifier = Modifier.weight(1f), singleLine = true)
        }
        // This row holds four weighted fields, so each gets a quarter of the width, and the
        // tighter 6dp gap leaves a little more room for each.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            OutlinedTextField(sabaqScore.value, { sabaqScore.value = it },
                label = { Text("Sabaq ⭐") }, modifier = Modifier.weight(1f), singleLine = true)
            OutlinedTextField(revScore.value, { revScore.value = it },
                label = { Text("Rev ⭐") }, modifier = Modifier.weight(1f), singleLine = true)
            OutlinedTextField(tajScore.value, { tajScore.value = it },
                label = { Text("Tajweed ⭐") }, modifier = Modifier.weight(1f), singleLine = true)
            OutlinedTextField(fluScore.value, { fluScore.value = it },
                label = { Text("Fluency ⭐") }, modifier = Modifier.weight(1f), singleLine = true)
        }
        // singleLine = false lets Remarks wrap and grow to several lines, unlike the fields above.
        OutlinedTextField(remarks.value, { remarks.value = it },
            label = { Text("Remarks") }, modifier = Modifier.fillMaxWidth(), singleLine = false)
        // Each tap launches a separate coroutine, so rapid repeated taps can start more than one
        // save.
        Button(
            onClick = { scope.launch { saveHifzSession(detail, context, onReload, sabaq, sabqi, manzil, mistakes, sabaqScore, revScore, tajScore, fluScore, remarks) } },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = EmeraldAccent)
        ) { Text("Save Session") }
    }
}
