package com.selrorix.app.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Dismisses the hadith loader overlay on any tap. */
internal suspend fun PointerInputScope.hadithLoaderTapDismiss(onDismiss: () -> Unit) {
    // Every tap dismisses, wherever it lands; detectTapGestures only returns when the pointer
    // input is cancelled.
    detectTapGestures(onTap = { onDismiss() })
}
