/*
 * Renders the media part of the product form: a cover image preview and picker, plus a PDF picker
 * or a YouTube URL field depending on the product type. Every read goes through state.value, so
 * each recomposition shows the current ProductFormState. Every change goes back through
 * viewModel.updateFormField as a copy of the form with one field replaced, and that new state then
 * drives the next render. For both the preview and the button labels, a newly picked URI takes
 * precedence over the existing product's stored file.
 */
package com.selrorix.app.ui.admin.products

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.selrorix.app.ui.guest.CoverImage

/**
 * Holds no state of its own; the form state comes in as a read-only State and only changes through
 * the view model.
 */
internal class ProductFormMediaContent(
    private val viewModel: ProductViewModel,
    private val state: State<ProductFormState>,
) {
    /**
     * Declared as a ColumnScope extension, so it must be called inside a Column, which stacks the
     * preview, buttons and fields vertically.
     */
    @Composable
    fun ColumnScope.Content() {
        // Cover image upload
        val coverLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { viewModel.updateFormField { f -> f.copy(coverImageUri = it) } }
        }
        // The preview chooses one of three branches in order: the newly picked URI, then the
        // existing product's cover URL, then a placeholder.
        Box(
            modifier = Modifier.fillMaxWidth().height(170.dp).clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)),
            contentAlignment = Alignment.Center
        ) {
            // An unsaved pick wins, so after choosing a file the admin sees it even when the
            // product already has a cover.
            if (state.value.coverImageUri != null) {
                AsyncImage(
                    model = state.value.coverImageUri,
                    contentDescription = "Selected Cover",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else if (!state.value.existingProduct?.coverImage.isNullOrBlank()) {
                // Reached only when the stored cover is neither null nor blank, so an empty string
                // falls through to the placeholder.
                CoverImage(
                    url = state.value.existingProduct?.coverImage,
                    fallback = "📚",
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(Icons.Default.CloudUpload, null, Modifier.size(36.dp), tint = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.height(6.dp))
                    Text("No cover image selected yet", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        OutlinedButton(
            onClick = { coverLauncher.launch("image/*") }, modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp)
        ) {
            Icon(Icons.Default.CloudUpload, null, Modifier.size(18.dp)); Spacer(Modifier.width(8.dp))
            // The label follows the same two checks as the preview, so either a new pick or an
            // existing cover gives "Change Cover Image".
            Text(
                when {
                    state.value.coverImageUri != null -> "Change Cover Image"
                    !state.value.existingProduct?.coverImage.isNullOrBlank() -> "Change Cover Image"
                    else -> "Upload Cover Image"
                }
            )
        }
        // The comparison ignores case, so a type of "pdf" or "Pdf" also shows the PDF picker.
        if (state.value.type.equals("PDF", ignoreCase = true)) {
            Spacer(Modifier.height(10.dp))
            // As with the cover, a null result from a cancelled pick leaves pdfUri untouched.
            val pdfLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
                    uri -> uri?.let { viewModel.updateFormField { f -> f.copy(pdfUri = it) } } }
            OutlinedButton(onClick = { pdfLauncher.launch("application/pdf") }, modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp)) {
                Icon(Icons.Default.PictureAsPdf, null, Modifier.size(18.dp)); Spacer(Modifier.width(8.dp))
                // Either a new pdfUri or a non-blank stored pdfFile counts as selected.
                Text(if (state.value.pdfUri != null) "PDF Selected • Tap to Replace"
                else if (!state.value.existingProduct?.pdfFile.isNullOrBlank()) "PDF Selected • Tap to Replace" else "Attach Digital PDF Document")
            }
        }
        // Only shown for the VIDEO type, compared without regard to case.
        if (state.value.type.equals("VIDEO", ignoreCase = true)) {
            Spacer(Modifier.height(10.dp))
            // The field is controlled: each keystroke writes youtubeUrl through updateFormField,
            // and the shown text comes back from state.
            OutlinedTextField(state.value.youtubeUrl, { v -> viewModel.updateFormField { f -> f.copy(youtubeUrl = v) } },
                label = { Text("YouTube URL") }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                shape = RoundedCornerShape(14.dp))
        }
    }
}
