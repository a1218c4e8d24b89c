package com.selrorix.app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

/**
 * Dialog for submitting a bug report or a feature idea, prefilled with the
 * name and contact of the saved login.
 */
@Composable
fun UserFeedbackReportDialog(
    reportType: String = "bug",
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Load existing auth info for automatic user name prepopulation
    val prefs = remember {
        context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)
    }
    val savedRole = remember { prefs.getString("user_role", "guest")?.lowercase() ?: "guest" }
    val savedName = remember { prefs.getString("user_name", "") ?: "" }
    val savedContact = remember {
        prefs.getString("admission_number", null)
            ?: prefs.getString("user_email", null)
            ?: prefs.getString("user_phone", "")
            ?: ""
    }

    // State
    var selectedReportType by remember { mutableStateOf(reportType) }
    var userName by remember { mutableStateOf(savedName) }
    var userContact by remember { mutableStateOf(savedContact) }
    var category by remember { mutableStateOf(if (reportType == "feature") "New Feature Idea" else "Android App Home / UI") }
    var title by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var screenshotBase64 by remember { mutableStateOf<String?>(null) }
    var previewBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var isSubmitting by remember { mutableStateOf(false) }

    // Gallery Picker
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            scope.launch(Dispatchers.IO) {
                val bitmap = context.contentResolver.openInputStream(it)?.use { stream ->
                    BitmapFactory.decodeStream(stream)
                }
                if (bitmap != null) {
                    val output = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)
                    screenshotBase64 = Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)
                    previewBitmap = bitmap
                }
            }
        }
    }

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
