/*
 * Shows a form for filing a bug report or a feature idea, prefilled with the name and contact
 * found in the saved login preferences, with an optional gallery screenshot encoded as a base64
 * JPEG. UserFeedbackReportDialog owns every field's state and passes each value with a change
 * callback to UserFeedbackReportDialogContent, which only draws the form. On submit, the content
 * launches submitFeedback in the dialog's coroutine scope and hands it each value wrapped by
 * heldState. Writes made through those wrappers therefore flow back through the same callbacks
 * into the dialog's state. The submit button is disabled while isSubmitting is true.
 */
package com.selrorix.app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * No tint is given, so the icon takes the current content colour of the surface.
 */
private val closeIcon: (@Composable () -> Unit) = {
                                Icon(
                                    Icons.Default.Close,
                                    "Close"
                                )
                            }

private val yourNameLabel: (@Composable () -> Unit) = {
                            Text(
                                "Your Name"
                            )
                        }

/**
 * The field starts with whichever saved contact value the dialog found first.
 */
private val contactLabel: (@Composable () -> Unit) = {
                            Text(
                                "WhatsApp / Email / Student ID"
                            )
                        }

/**
 * Dialog for submitting a bug report or a feature idea, prefilled with the
 * name and contact of the saved login.
 */
@Composable
fun UserFeedbackReportDialog(
    initialType: String = "bug",
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Load existing auth info for automatic user name prepopulation
    val prefs = remember {
        // Reads the saved login under this file name; keys that are absent fall back to the
        // defaults given below.
        context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)
    }
    // Lower-cased, and a missing role becomes "guest"; the value is read once per composition of
    // the dialog.
    val savedRole = remember { prefs.getString("user_role", "guest")?.lowercase() ?: "guest" }
    val savedName = remember { prefs.getString("user_name", "") ?: "" }
    // Takes the first non-null of admission number, email and phone. For example, with no
    // admission number but a saved email, the email is used; with nothing saved, the phone
    // lookup's "" default ends the chain.
    val savedContact = remember {
        prefs.getString("admission_number", null)
            ?: prefs.getString("user_email", null)
            ?: prefs.getString("user_phone", "")
            ?: ""
    }

    // State
    var selectedReportType by remember { mutableStateOf(initialType) }
    var userName by remember { mutableStateOf(savedName) }
    var userContact by remember { mutableStateOf(savedContact) }
    // Only an initialType of "feature" starts with the feature category; any other value,
    // including "bug", starts with the app UI category. Switching the type later leaves this text
    // as it is.
    var category by remember { mutableStateOf(if (initialType == "feature") "New Feature Idea" else "Android App Home / UI") }
    var title by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    // screenshotBase64 and previewBitmap are set together by the picker and cleared together by
    // Remove Screenshot.
    var screenshotBase64 by remember { mutableStateOf<String?>(null) }
    var previewBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var isSubmitting by remember { mutableStateOf(false) }

    // Gallery Picker
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // Decoding and compressing run on IO. runCatching turns a failed open into null, and
            // decodeStream gives null for data it cannot read; either way the current screenshot
            // stays as it was.
            scope.launch(Dispatchers.IO) {
                val bitmap = runCatching {
                    context.contentResolver.openInputStream(it)?.use { stream ->
                        BitmapFactory.decodeStream(stream)
                    }
                }.getOrNull()
                if (bitmap != null) {
                    val output = ByteArrayOutputStream()
                    // Re-encoded as JPEG at quality 80 whatever the source format, then turned
                    // into base64 with NO_WRAP so the string holds no line breaks.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)
                    screenshotBase64 = Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)
                    previewBitmap = bitmap
                }
            }
        }
    }

    // fillMaxWidth(0.92f) takes effect because the platform default width is off; the height is
    // capped at 640 dp and the content scrolls inside it.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.92f)
                .heightIn(max = 640.dp),
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 8.dp
        ) {
            UserFeedbackReportDialogContent(
                onDismiss = onDismiss,
                reportType = selectedReportType,
                onReportTypeChange = { selectedReportType = it },
                category = category,
                onCategoryChange = { category = it },
                userName = userName,
                onUserNameChange = { userName = it },
                userContact = userContact,
                onUserContactChange = { userContact = it },
                title = title,
                onTitleChange = { title = it },
                description = description,
                onDescriptionChange = { description = it },
                galleryLauncher = galleryLauncher,
                previewBitmap = previewBitmap,
                isSubmitting = isSubmitting,
                onSubmittingChange = { isSubmitting = it },
                context = context,
                scope = scope,
                savedRole = savedRole,
                screenshotBase64 = screenshotBase64,
                onScreenshotBase64Change = { screenshotBase64 = it },
                onPreviewBitmapChange = { previewBitmap = it }
            )
        }
    }
}

/**
 * Body of the feedback dialog: report type, category, name, contact, title, description, an
 * optional screenshot and the submit button. The dialog above holds every value; this only shows
 * them and hands changes back.
 */
@Composable
private fun UserFeedbackReportDialogContent(
    onDismiss: () -> Unit,
    reportType: String,
    onReportTypeChange: (String) -> Unit,
    category: String,
    onCategoryChange: (String) -> Unit,
    userName: String,
    onUserNameChange: (String) -> Unit,
    userContact: String,
    onUserContactChange: (String) -> Unit,
    title: String,
    onTitleChange: (String) -> Unit,
    description: String,
    onDescriptionChange: (String) -> Unit,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    previewBitmap: Bitmap?,
    isSubmitting: Boolean,
    onSubmittingChange: (Boolean) -> Unit,
    context: Context,
    scope: CoroutineScope,
    savedRole: String,
    screenshotBase64: String?,
    onScreenshotBase64Change: (String?) -> Unit,
    onPreviewBitmapChange: (Bitmap?) -> Unit
) {
    // Any type other than "feature" counts as a bug, so the header and toggles treat an unexpected
    // initialType as a bug report.
    val isBug = reportType != "feature"
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                if (isBug) "Report a Bug" else "Request a Feature",
                modifier = Modifier.weight(1f),
                fontSize = 18.sp, fontWeight = FontWeight.ExtraBold
            )
            IconButton(onClick = onDismiss, content = closeIcon)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Clicking either side only changes the report type. BugReportRow draws the bug side,
            // while the feature side is laid out inline below with amber colours when selected.
            Surface(
                onClick = { onReportTypeChange("bug") },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                color = if (isBug) Color(0xFFFEE2E2) else Color(0xFFF1F5F9)
            ) { BugReportRow(isBug) }
            Surface(
                onClick = { onReportTypeChange("feature") },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                color = if (!isBug) Color(0xFFFEF3C7) else Color(0xFFF1F5F9)
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.Lightbulb, null, modifier = Modifier.size(16.dp),
                        tint = if (!isBug) Color(0xFFD97706) else Color(0xFF64748B)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        "Feature Idea", color = if (!isBug) Color(0xFFB45309) else Color(0xFF475569),
                        fontSize = 12.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        OutlinedTextField(category, onCategoryChange, Modifier.fillMaxWidth(), label = { Text("Category") }, singleLine = true)
        OutlinedTextField(userName, onUserNameChange, Modifier.fillMaxWidth(), label = yourNameLabel, singleLine = true)
        OutlinedTextField(userContact, onUserContactChange, Modifier.fillMaxWidth(), label = contactLabel, singleLine = true)
        OutlinedTextField(title, onTitleChange, Modifier.fillMaxWidth(), label = { Text("Title") }, singleLine = true)
        OutlinedTextField(
            description, onDescriptionChange, Modifier.fillMaxWidth().heightIn(min = 110.dp),
            label = { Text("Description") }
        )
        // The picker accepts any image MIME type; the button content gets the preview bitmap
        // wrapped by heldState.
        OutlinedButton(
            onClick = { galleryLauncher.launch("image/*") },
            modifier = Modifier.fillMaxWidth(),
            content = AttachScreenshotButtonContent(heldState(previewBitmap, onPreviewBitmapChange))
        )
        // previewBitmap is a parameter, so Kotlin smart-casts it to non-null inside this block.
        if (previewBitmap != null) {
            Image(previewBitmap.asImageBitmap(), "Screenshot preview", Modifier.fillMaxWidth().heightIn(max = 160.dp))
            // Clears the encoded string and the preview together, so the two stay consistent.
            TextButton(onClick = { onScreenshotBase64Change(null); onPreviewBitmapChange(null) }) { Text("Remove Screenshot") }
        }
        // Each tap launches submitFeedback with new heldState wrappers around this composition's
        // values; writes through them reach the dialog's state via the callbacks. While
        // isSubmitting is true, the button is disabled.
        Button(
            onClick = {
                scope.launch {
                    submitFeedback(
                        context, onDismiss, heldState(isSubmitting, onSubmittingChange), savedRole,
                        heldState(reportType, onReportTypeChange), heldState(userName, onUserNameChange),
                        heldState(userContact, onUserContactChange), heldState(category, onCategoryChange),
                        heldState(title, onTitleChange), heldState(description, onDescriptionChange),
                        heldState(screenshotBase64, onScreenshotBase64Change)
                    )
                }
            },
            enabled = !isSubmitting,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF047857))
        ) { SubmitButtonLabel(heldState(isSubmitting, onSubmittingChange)) }
    }
}

// One value the dialog holds, with its setter, in the MutableState form that submitFeedback and
// the button pieces take.
private fun <T> heldState(initial: T, onChange: (T) -> Unit): MutableState<T> = object : MutableState<T> {
    // Starts from the value passed in; it does not follow later changes in the dialog's state,
    // only writes made through this object.
    override var value: T = initial
        set(newValue) {
            // Stores the value locally first, then calls onChange so the dialog's state matches;
            // for example, setting true on the isSubmitting wrapper runs onSubmittingChange(true).
            field = newValue
            onChange(newValue)
        }
    override fun component1(): T = value
    // The destructured setter writes through value, so it also triggers onChange.
    override fun component2(): (T) -> Unit = { value = it }
}
