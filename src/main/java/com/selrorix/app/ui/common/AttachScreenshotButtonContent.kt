package com.selrorix.app.ui.common

import android.graphics.Bitmap
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Content of the screenshot picker button; the label shows whether a screenshot is attached.
fun AttachScreenshotButtonContent(
    previewBitmap: MutableState<Bitmap?>
): @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.UploadFile, null, modifier = Modifier.size(17.dp))
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = if (previewBitmap.value != null) "✅ Screenshot Attached (Tap to Change)" else "📸 Attach Optional Screenshot",
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}
