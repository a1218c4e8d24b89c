/*
 * Downloads an image with an HTTP GET on the IO dispatcher and decodes it into a Compose
 * ImageBitmap, returning null on any failure.
 */
package com.selrorix.app.ui.admin

import android.graphics.BitmapFactory

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadRemoteBitmap(url: String): ImageBitmap? =
    withContext(Dispatchers.IO) {
        try {
            // A URL whose connection is not an HttpURLConnection fails this cast, and the catch
            // below turns that into null.
            val conn =
                (URL(url).openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connectTimeout = 12_000
                    readTimeout = 12_000
                    instanceFollowRedirects = true
                    setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 14; Mobile) SelroRixApp/1.0")
                    setRequestProperty("Accept", "image/*")
                }
            val code = conn.responseCode
            // Only 2xx responses are read, so a 404, for example, yields null without the body
            // being read.
            if (code !in 200..299) {
                null
            } else {
                val bytes = conn.inputStream.use { it.readBytes() }
                // decodeByteArray returns null for bytes it cannot decode, and that null passes
                // through.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
            }
        } catch (_: Exception) {
            // Malformed URLs, timeouts after 12 seconds and other IO errors all end here as null.
            null
        }
    }
