/*
 * Draws a tappable card that opens the system content picker for images and previews whatever
 * bitmap the caller has placed in the shared state. The launcher is created elsewhere, so its
 * callback must handle the returned Uri and fill the bitmap. The card changes its colours, image
 * and text based only on whether that bitmap is null.
 */
package com.selrorix.app.ui.student

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The bitmap state drives what is drawn, while the launcher is only triggered from here. A picked
 * image shows up only after the launcher's own callback writes to previewBitmapDelegate.
 */
internal class StudentQrPaymentPreviewButton(
    private val previewBitmapDelegate: MutableState<Bitmap?>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { galleryLauncher.launch("image/*") },
            shape = RoundedCornerShape(14.dp),
            color = if (previewBitmapDelegate.value != null) Color(0xFFF0FDF4) else Color(0xFFF8FAFC),
            border = BorderStroke(1.5.dp, if (previewBitmapDelegate.value != null) Color(0xFF16A34A) else Color(0xFFCBD5E1))
        ) {
            Column(modifier = Modifier.padding(14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The state value is copied into a local so the null check can smart-cast it to
                // Bitmap. A MutableState property read cannot be smart-cast directly.
                val currentBitmap = previewBitmapDelegate.value
                if (currentBitmap != null) {
                    Image(
                        bitmap = currentBitmap.asImageBitmap(),
                        contentDescription = "Selected Screenshot",
                        modifier = Modifier.height(140.dp).clip(RoundedCornerShape(10.dp))
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // The whole Surface stays clickable, so tapping the card again opens the
                    // picker to replace the current image.
                    Text("✅ Screenshot Attached (Tap to change)", color = Color(0xFF15803D), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                } else {
                    // The icon has no content description because the text below it already
                    // explains the action.
                    Icon(Icons.Default.AddPhotoAlternate, contentDescription = null, modifier = Modifier.size(34.dp), tint = Color(0xFF0F5132))
                    Spacer(modifier = Modifier.height(6.dp))
                    Text("Tap to Select Payment Screenshot from Gallery", color = Color(0xFF0F5132), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Text("Supports GPay, PhonePe, Paytm, or Bank receipt screenshot", color = Color(0xFF64748B), fontSize = 10.sp)
                }
            }
        }
    }
}
