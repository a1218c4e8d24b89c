/*
 * Draws a full-screen backdrop (the splashDeepEmerald colour at 0.96 alpha) with a hadith's Arabic
 * text, English text and source above a progress bar. A progress state created for each hadith is
 * handed to hadithLoaderProgressPulse inside an effect. The bar shows that state's value through a
 * linear tween. The tap handler reaches the caller's latest dismiss callback through an
 * updated-state holder, so it never needs restarting.
 */
package com.selrorix.app.ui.main

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.R
import com.selrorix.app.content.Hadith
import com.selrorix.app.ui.theme.amiriFamily

/**
 * Full-screen hadith shown while a navigation waits: its progress bar fills over [durationMs],
 * and a tap anywhere calls [onDismiss]. Shows nothing while [hadith] is null.
 */
@Composable
fun HadithLoaderOverlay(hadith: Hadith?, durationMs: Int, onDismiss: () -> Unit) {
    if (hadith == null) return
    // The pointerInput block below is keyed on Unit and never restarts, so it calls through this
    // holder to reach the onDismiss from the newest recomposition rather than the one captured at
    // first composition.
    val dismiss by rememberUpdatedState(onDismiss)
    // A new hadith starts a fresh progress run.
    key(hadith) {
        // Because this sits inside key(hadith), this state and the effect below are discarded and
        // rebuilt at 0f whenever a different hadith arrives.
        val progress = remember { mutableFloatStateOf(0f) }
        LaunchedEffect(Unit) { hadithLoaderProgressPulse(progress) }
        // Each new target is eased linearly over durationMs: if the target jumps from 0f to 1f
        // with durationMs 3000, the bar shows 0.5 after 1500 ms.
        val shown by animateFloatAsState(progress.floatValue, tween(durationMs, easing = LinearEasing), label = "hadithLoader")
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.splashDeepEmerald).copy(alpha = 0.96f))
                .pointerInput(Unit) { hadithLoaderTapDismiss { dismiss() } },
            contentAlignment = Alignment.Center,
        ) {
            Column(
                Modifier.padding(28.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(hadith.arabic, color = Color.White, fontSize = 22.sp, fontFamily = amiriFamily, textAlign = TextAlign.Center)
                Text(hadith.english, color = Color.White, fontSize = 15.sp, textAlign = TextAlign.Center)
                Text("— ${hadith.source}", color = Color(0xFFD4A359), fontSize = 12.sp)
                LinearProgressIndicator(progress = { shown }, modifier = Modifier.fillMaxWidth(), color = Color(0xFFD4A359))
                Text("Tap anywhere to continue", color = Color.White.copy(alpha = 0.7f), fontSize = 11.sp)
            }
        }
    }
}
