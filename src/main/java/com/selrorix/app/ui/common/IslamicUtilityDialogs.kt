/*
 * Provides three Compose dialogs (a Qibla compass, a tasbeeh counter and a voice recitation
 * recorder), plus helpers to open a WhatsApp chat and to vibrate on a tap. Each top-level dialog
 * holds its state in remember and passes the MutableState holders down to a content composable,
 * which reads them and writes back to them. The compass computes a fixed bearing for the given
 * location and turns a needle by the difference between that bearing and a live sensor azimuth.
 * The tasbeeh keeps its current count and lifetime total both in state and in SharedPreferences,
 * updating both on every tap. The voice dialog fetches its note history over HTTP on
 * Dispatchers.IO when it opens, records into a cache file through MediaRecorder, and releases the
 * recorder and player when it leaves composition.
 */
package com.selrorix.app.ui.common

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.io.File
import java.net.URLEncoder
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A top-level val, so the compass close IconButton gets the same content lambda on every
 * recomposition; it draws a white Close icon to stand out on the navy dialog.
 */
private val qiblaCloseIcon: (@Composable () -> Unit) = {
                                Icon(
                                    Icons.Default.Close,
                                    "Close",
                                    tint = Color.White
                                )
                            }

/**
 * Same white Close icon as qiblaCloseIcon; change both together to keep the two buttons alike.
 */
private val tasbeehCloseIcon: (@Composable () -> Unit) = {
                                Icon(
                                    Icons.Default.Close,
                                    "Close",
                                    tint = Color.White
                                )
                            }

/**
 * Has a RowScope receiver because TextButton's content slot is a RowScope lambda; it draws the red
 * refresh icon and Reset text used by the tasbeeh reset button.
 */
private val resetLabel: (@Composable RowScope.() -> Unit) = {
                        Icon(
                            Icons.Default.Refresh,
                            null,
                            Modifier.size(15.dp),
                            Color(0xFFF87171)
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            "Reset",
                            color = Color(0xFFF87171),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

private val closeIcon: (@Composable () -> Unit) = {
                                Icon(
                                    Icons.Default.Close,
                                    "Close"
                                )
                            }

private val surahSabaqPortionLabel: (@Composable () -> Unit) = {
                            Text(
                                "Surah / Sabaq Portion"
                            )
                        }

/**
 * Opens a WhatsApp chat through wa.me with the message prefilled. Ten-digit numbers get the
 * 91 country code; an empty number falls back to the default contact.
 */
fun openWhatsAppDirect(context: Context, rawPhone: String, message: String) {
    try {
        // Keeps only the digits, so "(987) 654-3210" becomes "9876543210"; that is ten digits, so
        // the link uses "919876543210".
        val digits = rawPhone.filter { it.isDigit() }
        // Any other length passes through unchanged, whether it is a twelve-digit number that
        // already has a code or a short number.
        val phone = when {
            digits.length == 10 -> "91$digits"
            digits.isEmpty()    -> "910000000000"
            else                -> digits
        }
        // URLEncoder uses form encoding, so a space in the message becomes "+" in the text
        // parameter.
        val encoded = URLEncoder.encode(message, "UTF-8")
        val uri = Uri.parse("https://wa.me/$phone?text=$encoded")
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; if nothing handles
        // the link, startActivity throws and the catch shows a Toast instead.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        Toast.makeText(context, "Could not open WhatsApp: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// 1. QIBLA / KA'BA DIRECTION COMPASS DIALOG
// ═══════════════════════════════════════════════════════════════════════════════

@Composable
fun QiblaCompassDialog(
    cityName: String = "India",
    latitude: Double = 17.3850,
    longitude: Double = 78.4867,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    
    // Calculate Qibla bearing using spherical trigonometry (bearing from current location to Ka'bah at 21.422487, 39.826206)
    val qiblaBearing = remember(latitude, longitude) {
        val kaabahLat = Math.toRadians(21.422487)
        val kaabahLon = Math.toRadians(39.826206)
        val myLat = Math.toRadians(latitude)
        val myLon = Math.toRadians(longitude)
        
        val dLon = kaabahLon - myLon
        val y = sin(dLon) * cos(kaabahLat)
        val x = cos(myLat) * sin(kaabahLat) - sin(myLat) * cos(kaabahLat) * cos(dLon)
        // This is the initial great-circle bearing; atan2 returns -180..180 degrees clockwise from
        // north, so adding 360 and taking % 360 maps it to 0..360. For example, -77 becomes 283.
        // The value is remembered per latitude/longitude pair.
        val bearing = (Math.toDegrees(atan2(y, x)) + 360.0) % 360.0
        bearing.toFloat()
    }

    // Sensor values
    val currentAzimuth = remember { mutableFloatStateOf(0f) }
    // Starts true; it is set to false only when neither the rotation vector sensor nor the
    // accelerometer-plus-magnetometer pair exists.
    val hasSensor = remember { mutableStateOf(true) }
    
    // Keyed on context, so the listener is registered once per context and unregistered in
    // onDispose when the dialog leaves composition.
    DisposableEffect(context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        val accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        
        // These hold the latest accelerometer and magnetometer readings across events, because the
        // fallback path needs one of each. The two flags below record whether each reading has
        // arrived yet.
        val gravity = FloatArray(3)
        val geomagnetic = FloatArray(3)
        
        var hasGravity = false
        var hasGeomagnetic = false
        
        val sensorListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                if (event == null) return
                when (event.sensor.type) {
                    Sensor.TYPE_ROTATION_VECTOR -> {
                        val rotationMatrix = FloatArray(9)
                        val orientation = FloatArray(3)
                        // The rotation vector alone yields a rotation matrix, and getOrientation
                        // turns that matrix into azimuth, pitch and roll in radians.
                        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                        SensorManager.getOrientation(rotationMatrix, orientation)
                        // Azimuth is orientation[0]
                        var azimuthDeg = Math.toDegrees(orientation[0].toDouble()).toFloat()
                        // The azimuth arrives in -180..180 after toDegrees; adding 360 and taking
                        // % 360 maps, for example, -90 to 270, so it can be compared with the
                        // 0..360 bearing.
                        azimuthDeg = (azimuthDeg + 360f) % 360f
                        currentAzimuth.floatValue = azimuthDeg
                        // Returning here skips the accelerometer/magnetometer fallback below.
                        return
                    }
                    Sensor.TYPE_ACCELEROMETER -> {
                        // Stores the three axes so that a later magnetometer event can pair with
                        // them.
                        System.arraycopy(event.values, 0, gravity, 0, 3)
                        hasGravity = true
                    }
                    Sensor.TYPE_MAGNETIC_FIELD -> {
                        System.arraycopy(event.values, 0, geomagnetic, 0, 3)
                        hasGeomagnetic = true
                    }
                }
                
                // Fallback step for devices without ROTATION_VECTOR sensor
                if (hasGravity && hasGeomagnetic) {
                    val rotationMatrix = FloatArray(9)
                    val orientation = FloatArray(3)
                    // getRotationMatrix returns false when it cannot compute a matrix from the
                    // pair; the azimuth then keeps its previous value.
                    val success = SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)
                    if (success) {
                        SensorManager.getOrientation(rotationMatrix, orientation)
                        var azimuthDeg = Math.toDegrees(orientation[0].toDouble()).toFloat()
                        azimuthDeg = (azimuthDeg + 360f) % 360f
                        currentAzimuth.floatValue = azimuthDeg
                    }
                }
            }
            
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        
        // The rotation vector is preferred, and the pair is registered only when it is absent. The
        // listener therefore receives events from one source only.
        if (rotationSensor != null) {
            sensorManager.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_UI)
        } else if (accelSensor != null && magnetSensor != null) {
            sensorManager.registerListener(sensorListener, accelSensor, SensorManager.SENSOR_DELAY_UI)
            sensorManager.registerListener(sensorListener, magnetSensor, SensorManager.SENSOR_DELAY_UI)
        } else {
            // Written inside the effect, so the content sees the no-sensor state on its next
            // recomposition; currentAzimuth then stays at 0.
            hasSensor.value = false
        }
        
        onDispose {
            // A single call removes this listener from every sensor it was registered for.
            sensorManager.unregisterListener(sensorListener)
        }
    }
    
    // Calculate relative needle angle
    val relativeNeedleAngle = (qiblaBearing - currentAzimuth.floatValue + 360f) % 360f
    // Example: a bearing of 283 and an azimuth of 270 give 13, and the tween eases the needle to
    // 13 over 220 ms.
    val animatedNeedleAngle = animateFloatAsState(
        targetValue = relativeNeedleAngle,
        animationSpec = tween(durationMillis = 220),
        label = "qiblaNeedle"
    )
    
    // Check alignment (within 12 degrees)
    val isAligned = relativeNeedleAngle < 12f || relativeNeedleAngle > 348f

    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            color = Color(0xFF0A1628), // Dark navy background
            border = BorderStroke(1.5.dp, Color(0xFFD4A359).copy(alpha = 0.6f)) // Gold border
        ) {
            // isAligned is true within 12 degrees on either side of 0 (below 12 or above 348), so
            // 355 and 5 both count. The content uses it to turn the ring border green.
            QiblaCompassContent(
                isAligned = isAligned,
                onDismiss = onDismiss,
                qiblaBearing = qiblaBearing,
                animatedNeedleAngle = animatedNeedleAngle,
                hasSensor = hasSensor,
                currentAzimuth = currentAzimuth
            )
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// 2. DIGITAL TASBEEH DIALOG
// ═══════════════════════════════════════════════════════════════════════════════

@Composable
fun DigitalTasbeehDialog(
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // The content's tap and reset handlers write to this same file, so the count and lifetime
    // total survive closing the dialog.
    val prefs = remember { context.getSharedPreferences("selrorix_tasbeeh_prefs", Context.MODE_PRIVATE) }

    // Standard Adhkar List with Arabic & Transliterations
    val dhikrList = remember {
        // Six presets built once by remember; the selected preset starts as the first entry.
        listOf(
            DhikrPreset("\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u064e\u0651\u0647\u0650", "SubhanAllah", "Glory be to Allah", 33),
            DhikrPreset("\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u064e\u0651\u0647\u0650", "Alhamdulillah", "All praise is due to Allah", 33),
            DhikrPreset("\u0627\u0644\u0644\u064e\u0651\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631\u064f", "Allahu Akbar", "Allah is the Greatest", 34),
            DhikrPreset("\u0623\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f \u0627\u0644\u0644\u064e\u0651\u0647\u064e", "Astaghfirullah", "I seek forgiveness from Allah", 100),
            DhikrPreset("\u0644\u064e\u0627 \u0625\u0650\u0644\u064e\u0670\u0647\u064e \u0625\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u064e\u0651\u0647\u064f", "La ilaha illallah", "There is no god but Allah", 100),
            DhikrPreset("\u0627\u0644\u0644\u064e\u0651\u0647\u064f\u0645\u064e\u0651 \u0635\u064e\u0644\u0650\u0651 \u0639\u064e\u0644\u064e\u0649\u0670 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064d", "Durood Shareef", "Blessings upon Prophet Muhammad \ufdfa", 100)
        )
    }

    // State
    val selectedDhikr = remember { mutableStateOf(dhikrList[0]) }
    // The count and lifetime total are read from preferences only when the dialog enters
    // composition; after that, each change is written to both the state and the prefs.
    val count = remember { mutableIntStateOf(prefs.getInt("current_count", 0)) }
    // The goal starts at 33 each time the dialog opens; it is not read from preferences.
    val targetGoal = remember { mutableIntStateOf(33) }
    val totalLifetime = remember { mutableIntStateOf(prefs.getInt("lifetime_total", 0)) }

    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            color = Color(0xFF0A1628), // Dark navy background
            border = BorderStroke(1.5.dp, Color(0xFFD4A359).copy(alpha = 0.6f)) // Elegant gold border
        ) {
            // The content receives the state holders themselves, so taps and chip clicks update
            // this dialog's state directly.
            DigitalTasbeehContent(
                onDismiss = onDismiss,
                totalLifetime = totalLifetime,
                dhikrList = dhikrList,
                selectedDhikr = selectedDhikr,
                targetGoal = targetGoal,
                count = count,
                prefs = prefs,
                context = context
            )
        }
    }
}

/**
 * Gives a 28 ms buzz by default and 140 ms when longVibration is true; the tasbeeh passes true
 * when a tap makes the count equal the goal. A missing vibrator service returns early, and any
 * exception is swallowed.
 */
fun vibrateTap(context: Context, longVibration: Boolean) {
    try {
        val vibratorService = context.getSystemService(Context.VIBRATOR_SERVICE)
        val vibrator = vibratorService as? Vibrator ?: return
        val duration = if (longVibration) 140L else 28L
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } catch (e: Exception) {}
}

// ═══════════════════════════════════════════════════════════════════════════════
// 3. VOICE RECITATION FEEDBACK DIALOG
// ═══════════════════════════════════════════════════════════════════════════════

suspend fun fetchVoiceNotesApi(studentIdentifier: String = ""): List<VoiceNoteRecord> = withContext(Dispatchers.IO) {
    val records = mutableListOf<VoiceNoteRecord>()
    try {
        // A blank identifier omits the query, which requests the unfiltered list; otherwise the
        // identifier is URL-encoded into admission_number.
        val query = if (studentIdentifier.isNotBlank()) "?admission_number=${java.net.URLEncoder.encode(studentIdentifier, "UTF-8")}" else ""
        val url = java.net.URL("https://portal.example/api/voice-notes$query")
        val conn = url.openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "GET"
        // Connect and read timeouts are 8 s each; a timeout throws into the empty catch.
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.setRequestProperty("Accept", "application/json")
        val code = conn.responseCode
        if (code in 200..299) {
            val responseText = conn.inputStream.bufferedReader().use { it.readText() }
            val rootObj = org.json.JSONObject(responseText)
            // A missing voice_notes array is treated as an empty one.
            val list = rootObj.optJSONArray("voice_notes") ?: org.json.JSONArray()
            for (i in 0 until list.length()) {
                val note = list.getJSONObject(i)
                // Each missing field takes the default shown; for example, a note without
                // duration_sec gets 10 and one without id gets 0.
                records.add(
                    VoiceNoteRecord(
                        id = note.optLong("id"),
                        studentName = note.optString("student_name", "Student"),
                        admissionNumber = note.optString("admission_number", ""),
                        sender = note.optString("sender", "student"),
                        topic = note.optString("topic", "Tajweed Recitation"),
                        durationSec = note.optInt("duration_sec", 10),
                        audioUrl = note.optString("audio_url", ""),
                        notes = note.optString("notes", ""),
                        createdAt = note.optString("created_at", "")
                    )
                )
            }
        }
    } catch (_: Exception) {}
    records
}

/**
 * POSTs one JSON body with the audio inline as base64 and returns (success, message) from the
 * server's reply. I/O and parse errors become (false, "Upload error: ...").
 */
suspend fun uploadVoiceNoteApi(
    studentIdentifier: String,
    sender: String,
    topic: String,
    durationSec: Int,
    notes: String,
    audioBase64: String
): Pair<Boolean, String> = withContext(Dispatchers.IO) {
    try {
        val url = java.net.URL("https://portal.example/api/voice-notes/upload")
        val conn = url.openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"
        // Timeouts here are 15 s, compared with 8 s for the fetch.
        conn.connectTimeout = 15000
        conn.readTimeout = 15000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept", "application/json")

        val payload = org.json.JSONObject().apply {
            put("admission_number", studentIdentifier)
            put("sender", sender)
            put("topic", topic)
            put("duration_sec", durationSec)
            put("notes", notes)
            put("audio_base64", audioBase64)
        }

        // Closing the writer flushes the body; reading responseCode afterwards completes the
        // request.
        java.io.OutputStreamWriter(conn.outputStream).use {
            it.write(payload.toString())
        }

        val code = conn.responseCode
        // On an error status the body comes from errorStream, which can be null; a null text is
        // parsed as an empty object.
        val responseText = if (code in 200..299) {
            conn.inputStream.bufferedReader().use { it.readText() }
        } else {
            conn.errorStream?.bufferedReader()?.use { it.readText() }
        }
        val resObj = org.json.JSONObject(responseText ?: "{}")
        // With no success field, the result is false; with no message field, the upload text is
        // used, even for an error reply.
        Pair(resObj.optBoolean("success", false), resObj.optString("message", "Voice note uploaded!"))
    } catch (e: Exception) {
        Pair(false, "Upload error: ${e.message}")
    }
}

/**
 * Lists the student's voice notes and lets them record a recitation; senderRole only picks the
 * starting topic here. All state lives here and is passed to VoiceRecitationDialogContent.
 */
@Composable
fun VoiceRecitationDialog(
    studentIdentifier: String,
    senderRole: String = "student", // "student" or "admin"
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // States
    val topic = remember { mutableStateOf(if (senderRole == "admin") "Ustadh Tajweed Correction" else "Surah Recitation / Sabaq") }
    val noteMessage = remember { mutableStateOf("") }

    // Recording state
    val isRecording = remember { mutableStateOf(false) }
    val recordingSeconds = remember { mutableIntStateOf(0) }
    // Set by startAudioRecording to the cache file being written; stopAudioRecording leaves it
    // set.
    val recordedFile = remember { mutableStateOf<File?>(null) }
    val isUploading = remember { mutableStateOf(false) }

    // Voice history list
    val voiceNotes = remember { mutableStateOf<List<VoiceNoteRecord>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val playingNoteId = remember { mutableStateOf<Long?>(null) }
    // Held in state so that stopAudioRecording and the dispose block act on the same recorder
    // instance.
    val mediaRecorderInstance = remember { mutableStateOf<MediaRecorder?>(null) }
    val playbackPlayer = remember { mutableStateOf<MediaPlayer?>(null) }

    // Reloads the voice note history in the dialog's coroutine scope
    fun loadList() {
        // fetchVoiceNotesApi switches to IO itself, so this coroutine stays in the composition's
        // scope and writes the loading flag and the list from there.
        coroutineScope.launch {
            isLoading.value = true
            voiceNotes.value = fetchVoiceNotesApi(studentIdentifier)
            isLoading.value = false
        }
    }

    // Load notes on start
    LaunchedEffect(studentIdentifier) {
        // Reloads whenever studentIdentifier changes, because the effect is keyed on it.
        loadList()
    }

    // Timer updates when recording
    LaunchedEffect(isRecording.value) {
        // Keyed on isRecording, so the effect restarts on every change. When recording begins, the
        // counter resets to 0 and ticks once a second; when it stops, the loop is cancelled and
        // the last count remains.
        if (isRecording.value) {
            recordingSeconds.intValue = 0
            // Counting stops after 60 ticks; this loop does not change isRecording.
            while (isRecording.value && recordingSeconds.intValue < 60) {
                delay(1000)
                recordingSeconds.intValue++
            }
        }
    }

    // Clean up recorder and player
    DisposableEffect(Unit) {
        // Runs once, when the dialog leaves composition. Each stop/release pair is wrapped because
        // stop() throws on a recorder or player in the wrong state, and both references are
        // cleared afterwards either way.
        onDispose {
            try {
                mediaRecorderInstance.value?.stop()
                mediaRecorderInstance.value?.release()
            } catch (_: Exception) {}
            mediaRecorderInstance.value = null
            try {
                playbackPlayer.value?.stop()
                playbackPlayer.value?.release()
            } catch (_: Exception) {}
            playbackPlayer.value = null
        }
    }

    // Requests the microphone permission. On a grant, recording starts right from this callback;
    // on a denial, a Toast explains why.
    val pickPermissionLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            startAudioRecording(
                context = context,
                recorderRef = mediaRecorderInstance,
                recordedFile = recordedFile,
                isRecording = isRecording
            )
        } else {
            Toast.makeText(context, "Microphone permission is required to record recitation.", Toast.LENGTH_SHORT).show()
        }
    }

    // usePlatformDefaultWidth = false lets the Surface fill the screen width, with its height
    // capped at 640 dp.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 640.dp),
            shape = RoundedCornerShape(22.dp),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 8.dp
        ) {
            // VoiceRecitationDialogContent returns a composable lambda, which the trailing ()
            // invokes at once.
            VoiceRecitationDialogContent(
                onDismiss, senderRole, topic, isRecording, recordingSeconds, recordedFile, context, pickPermissionLauncher,
                mediaRecorderInstance, isUploading, coroutineScope, studentIdentifier, noteMessage, isLoading, voiceNotes,
                playingNoteId, playbackPlayer
            )()
        }
    }
}

/**
 * Records AAC audio into an MPEG-4 file under cacheDir named with the current millisecond time.
 * The state holders are written only after start() succeeds, so a failure leaves them unchanged
 * and shows a Toast.
 */
fun startAudioRecording(
    context: Context,
    recorderRef: MutableState<MediaRecorder?>,
    recordedFile: MutableState<File?>,
    isRecording: MutableState<Boolean>
) {
    try {
        val f = File(context.cacheDir, "recitation_${System.currentTimeMillis()}.m4a")
        // The Context constructor is used from API 31 (S) on; older versions use the deprecated
        // no-argument one.
        val rec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
        // MediaRecorder needs this order: source, then output format, then encoder and file, then
        // prepare() before start(); another order throws IllegalStateException.
        rec.setAudioSource(MediaRecorder.AudioSource.MIC)
        rec.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        rec.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        rec.setOutputFile(f.absolutePath)
        rec.prepare()
        rec.start()

        recorderRef.value = rec
        recordedFile.value = f
        isRecording.value = true
    } catch (e: Exception) {
        Toast.makeText(context, "Could not start microphone: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}

/**
 * stop() and release() are in separate tries so a throwing stop() still lets release() run; the
 * reference is cleared and isRecording set to false in every case.
 */
fun stopAudioRecording(
    recorderRef: MutableState<MediaRecorder?>,
    isRecording: MutableState<Boolean>
) {
    try {
        recorderRef.value?.stop()
    } catch (_: Exception) {}
    try {
        recorderRef.value?.release()
    } catch (_: Exception) {}
    recorderRef.value = null
    isRecording.value = false
}

/**
 * Thin accessors over the state holders; the tasbeeh goal chips read and set the goal through
 * them, and the reset button uses setCount.
 */
internal fun getTarget(target: MutableIntState) = target.intValue
internal fun setTarget(target: MutableIntState, value: Int) { target.intValue = value }
internal fun setCount(count: MutableIntState, value: Int) { count.intValue = value }
internal fun getSelectedPreset(preset: MutableState<DhikrPreset>) = preset.value
internal fun setSelectedPreset(preset: MutableState<DhikrPreset>, value: DhikrPreset) { preset.value = value }
internal fun setAzimuth(azimuth: MutableFloatState, value: Float) { azimuth.floatValue = value }

/** The compass face: north on top, the Ka'bah marker turned to the Qibla, and the status line. */
@Composable
internal fun QiblaCompassContent(
    isAligned: Boolean,
    onDismiss: () -> Unit,
    qiblaBearing: Float,
    animatedNeedleAngle: State<Float>,
    hasSensor: MutableState<Boolean>,
    currentAzimuth: MutableFloatState,
) {
    Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("🧭 Qibla Compass", color = Color(0xFFD4A359), fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = onDismiss, content = qiblaCloseIcon)
        }
        // The ring border is green when aligned and gold otherwise.
        Box(
            Modifier
                .padding(12.dp)
                .size(220.dp)
                .border(2.dp, if (isAligned) Color(0xFF86EFAC) else Color(0xFFD4A359), CircleShape),
            contentAlignment = Alignment.TopCenter
        ) {
            Text("N", color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 6.dp))
            // Only this column rotates, by the animated relative angle about the box centre. The
            // Ka'bah marker and gold bar therefore sit at the top when the relative angle is 0,
            // and they swing round as the azimuth changes.
            Column(Modifier.fillMaxSize().rotate(animatedNeedleAngle.value), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("🕋", fontSize = 30.sp, modifier = Modifier.padding(top = 26.dp))
                Box(Modifier.width(4.dp).height(70.dp).background(Color(0xFFD4A359), RoundedCornerShape(2.dp)))
            }
        }
        // Same immediately invoked pattern: QiblaCompassTextContent builds a lambda, and () runs
        // it.
        QiblaCompassTextContent(isAligned, qiblaBearing, hasSensor, currentAzimuth)()
    }
}

/**
 * The counter: presets, the selected dhikr, a tap target counting towards the goal, goals to pick,
 * and reset. The count and the lifetime total are kept in [prefs] on every tap.
 */
@Composable
internal fun DigitalTasbeehContent(
    onDismiss: () -> Unit,
    totalLifetime: MutableIntState,
    dhikrList: List<DhikrPreset>,
    selectedDhikr: MutableState<DhikrPreset>,
    targetGoal: MutableIntState,
    count: MutableIntState,
    prefs: SharedPreferences,
    context: Context,
) {
    Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("📿 Digital Tasbeeh", color = Color(0xFFD4A359), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text("Lifetime total: ${totalLifetime.intValue}", color = Color(0xFFCBD5E1), fontSize = 11.sp)
            }
            IconButton(onClick = onDismiss, content = tasbeehCloseIcon)
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // items takes a count here; each index goes to the lambda from
            // DigitalTasbeehItemContent, with the LazyItemScope passed as the receiver.
            items(dhikrList.size) { index -> DigitalTasbeehItemContent(dhikrList, selectedDhikr, targetGoal, count)(this, index) }
        }
        DigitalTasbeehSelectedPresetText(selectedDhikr)()
        // Uses >=, so tapping past the goal keeps the green fill; for example, a count of 34 with
        // a goal of 33 still shows Target reached.
        val reached = count.intValue >= targetGoal.intValue
        Box(
            Modifier
                .size(150.dp)
                .clip(CircleShape)
                .background(if (reached) Color(0xFF0F5132) else Color.White.copy(alpha = 0.08f))
                .border(2.dp, Color(0xFFD4A359), CircleShape)
                .clickable {
                    // Each tap increments both counters and writes both to prefs with apply(),
                    // which saves asynchronously.
                    count.intValue++
                    totalLifetime.intValue++
                    prefs.edit().putInt("current_count", count.intValue).putInt("lifetime_total", totalLifetime.intValue).apply()
                    // The long buzz fires only on the tap that makes the count exactly equal the
                    // goal; later taps give the short one.
                    vibrateTap(context, count.intValue == targetGoal.intValue)
                },
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("${count.intValue}", color = Color.White, fontSize = 40.sp, fontWeight = FontWeight.Bold)
                Text(if (reached) "Target reached" else "of ${targetGoal.intValue} • tap", color = Color(0xFFCBD5E1), fontSize = 11.sp)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            // Fixed goal choices; the chip matching the current goal is filled gold.
            listOf(33, 34, 99, 100).forEach { t ->
                Surface(
                    modifier = Modifier.clickable { setTarget(targetGoal, t) },
                    shape = RoundedCornerShape(10.dp),
                    color = if (getTarget(targetGoal) == t) Color(0xFFD4A359) else Color.White.copy(alpha = 0.1f)
                ) { DigitalTasbeehCountChip(t, targetGoal)() }
            }
            // Reset zeroes only the current count, in state and in prefs; the lifetime total is
            // kept.
            TextButton(onClick = {
                setCount(count, 0)
                prefs.edit().putInt("current_count", 0).apply()
            }, content = resetLabel)
        }
    }
}
