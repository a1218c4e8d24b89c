/*
 * Does the blocking work on the caller's dispatcher and switches to the main thread only to write
 * the two states or show a toast; it reports results through those states, not a return value.
 */
package com.selrorix.app.ui.student

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Decodes the picked screenshot, scales it to at most 1100px per side and stores it as a JPEG data URI.
internal suspend fun loadQrScreenshot(
    context: Context,
    uri: Uri,
    previewBitmap: MutableState<Bitmap?>,
    screenshotBase64: MutableState<String?>,
) {
    try {
        val stream = context.contentResolver.openInputStream(uri)
        val original = BitmapFactory.decodeStream(stream)
        stream?.close()
        // If the content is not a decodable image, decodeStream yields null and the function ends
        // silently, leaving both states unchanged.
        if (original != null) {
            val maxPx = 1100
            // Capping at 1f keeps small images at their own size; e.g. 2200x1000 gives min(0.5,
            // 1.1, 1) = 0.5, so 1100x500.
            val scale = minOf(maxPx.toFloat() / original.width, maxPx.toFloat() / original.height, 1f)
            // Keeps thin strips at least one pixel: 5000x3 scales by 0.22 to a height of 0.66,
            // truncated to 0, raised to 1.
            val w = (original.width * scale).toInt().coerceAtLeast(1)
            val h = (original.height * scale).toInt().coerceAtLeast(1)
            val resized = Bitmap.createScaledBitmap(original, w, h, true)
            val output = ByteArrayOutputStream()
            resized.compress(Bitmap.CompressFormat.JPEG, 85, output)
            val base64 = "data:image/jpeg;base64," + Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)
            withContext(Dispatchers.Main) {
                previewBitmap.value = resized
                screenshotBase64.value = base64
            }
        }
    } catch (e: Exception) {
        // Any failure, such as an unreadable URI, only shows a toast; the earlier preview and data
        // URI stay as they were.
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "Could not load screenshot: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
