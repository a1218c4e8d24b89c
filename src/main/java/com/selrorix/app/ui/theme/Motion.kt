/*
 * Provides Compose motion helpers that animate through graphicsLayer: a press-to-shrink modifier,
 * a delayed fade-and-rise wrapper, an animated integer and a looping halo dot. Each helper keeps
 * its animation state in composition with remember or rememberSaveable, so a saved flag decides
 * whether an entrance plays again after restoration.
 */
package com.selrorix.app.ui.theme

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.bounceClick(scaleDown: Float = 0.96f, enabled: Boolean = true, onClick: (() -> Unit)? = null): Modifier = composed {
    val interaction = remember { MutableInteractionSource() }
    // A press only counts while enabled, so a disabled element never shrinks even if the
    // interaction source reports one.
    val pressed = interaction.collectIsPressedAsState().value && enabled
    // Damping ratio 1 means no overshoot, and stiffness 1500 gives a quick settle.
    val scale by animateFloatAsState(
        if (pressed) scaleDown else 1f,
        spring(1f, 1500f),
        label = "bounceClickScale",
    )
    // Presses reach the shared interaction source only through this clickable, so without onClick
    // the scale stays at 1.
    val clickable = if (onClick != null) {
        Modifier.clickable(
            interactionSource = interaction,
            indication = LocalIndication.current,
            enabled = enabled,
            onClick = onClick,
        )
    } else {
        Modifier
    }
    // Scaling in the graphics layer changes drawing only, not the measured layout size.
    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }.then(clickable)
}

@Composable
fun StaggeredEntrance(index: Int = 0, staggerMs: Int = 35, content: @Composable () -> Unit) {
    var hasAnimated by rememberSaveable { mutableStateOf(false) }
    // The delay is captured once: index 3 gives 105 ms, and index 10 gives 350 ms, capped to 140.
    // After a restore, hasAnimated is already true, so the delay is 0.
    val entranceDelay = remember { if (hasAnimated) 0 else (index * staggerMs).coerceAtMost(140) }
    // Flipping the flag after the first composition moves the target from 0 to 1 and starts the
    // tween. When the flag is restored as true, the animation starts at 1 and the content appears
    // without motion.
    LaunchedEffect(Unit) { if (!hasAnimated) hasAnimated = true }
    val progress by animateFloatAsState(
        if (hasAnimated) 1f else 0f,
        tween(220, entranceDelay, FastOutSlowInEasing),
        label = "staggeredGpuEntrance",
    )
    Box(
        modifier = Modifier.graphicsLayer {
            alpha = progress
            // At progress 0 the content sits 18 pixels lower, not dp, and it rises to 0.
            translationY = (1f - progress) * 18f
        },
    ) { content() }
}

@Composable
fun rememberAnimatedCounter(target: Int, durationMs: Int = 650): Int {
    var hasAnimated by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(target) { hasAnimated = true }
    // animateIntAsState starts at the first target, so the first composition shows it directly.
    // Only later changes of target count up or down over durationMs.
    return animateIntAsState(
        target,
        tween(durationMs, 0, FastOutSlowInEasing),
        label = "animatedCounter",
    ).value
}

@Composable
fun PulsingLiveDot(color: Color = Color(0xFFE5C46D), dotSize: Dp = 8.dp) {
    val transition = rememberInfiniteTransition(label = "pulseDot")
    val phase by transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(1400, 0, FastOutSlowInEasing), RepeatMode.Restart),
        label = "haloProgress",
    )
    // The outer box is 2.2 times the dot, leaving room for the halo's 2.1 times growth: an 8 dp
    // dot gets a 17.6 dp box, and the halo reaches 16.8 dp.
    Box(modifier = Modifier.size(dotSize * 2.2f), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .size(dotSize)
                .graphicsLayer {
                    // In each 1400 ms cycle the halo grows from 1 to 2.1 times while alpha fades
                    // from 0.65 to 0, then it restarts.
                    val inverse = 1f - phase
                    val scale = 1f + phase * 1.1f
                    scaleX = scale
                    scaleY = scale
                    alpha = inverse * 0.65f
                }
                .clip(CircleShape)
                .background(color),
        )
        // The solid dot is drawn last, so it sits on top of the halo.
        Box(modifier = Modifier.size(dotSize).clip(CircleShape).background(color))
    }
}
