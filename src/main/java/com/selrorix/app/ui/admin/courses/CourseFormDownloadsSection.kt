/*
 * Renders an editable list of download entries for a course form, reading the current list from
 * formState and sending every edit, removal and addition to the view model by list index. Each
 * entry is either an external URL typed into a text field or a file chosen through the
 * activity-result launcher. Choosing a file takes two steps: the entry's index is stored in the
 * shared activeDownloadIndex, then the picker opens, so the picked file can later be tied to that
 * entry.
 */
package com.selrorix.app.ui.admin.courses

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Content is a member extension on ColumnScope, so a caller must be inside a Column and have this
 * section as receiver, for example with(section) { Content() }.
 */
class CourseFormDownloadsSection(
    private val formState: State<CourseFormState>,
    private val viewModel: CourseViewModel,
    private val downloadFileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val activeDownloadIndex: MutableState<Int?>
) {
    @Composable
    fun ColumnScope.Content() {
        // Callbacks capture dl and dlIdx from this pass and send a copy with one field changed,
        // replacing the whole item at that index. After a removal the list is read again on
        // recomposition, so later rows get their shifted indices.
        formState.value.downloads.forEachIndexed { dlIdx, dl ->
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The field shows dl.label from state, so typed text appears only once the
                        // view model's update reaches formState.
                        OutlinedTextField(
                            value = dl.label,
                            onValueChange = {
                                viewModel.updateDownloadItem(
                                    dlIdx,
                                    dl.copy(label = it)
                                )
                            },
                            label = { androidx.compose.material3.Text("Download Label") },
                            shape = RoundedCornerShape(12.dp),
                            singleLine = true,
                            modifier = Modifier.weight(1f)
                        )
                        // Removes by position, so every entry after this one moves up by one
                        // index.
                        IconButton(onClick = { viewModel.removeDownloadItem(dlIdx) }) {
                            Icon(
                                Icons.Default.Delete,
                                null,
                                tint = MaterialTheme.colorScheme.error,
                                modifier = Modifier.size(18.dp)
                            )
                        }
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only the type field changes, and value is kept. A URL typed earlier,
                        // such as one ending in /docs/guide.pdf, stays in value after switching to
                        // file and shows as guide.pdf on the upload button.
                        CourseSelectablePill(
                            selected = dl.type == "url",
                            onClick = { viewModel.updateDownloadItem(dlIdx, dl.copy(type = "url")) },
                            label = "🔗 External URL",
                            modifier = Modifier.weight(1f)
                        )
                        CourseSelectablePill(
                            selected = dl.type == "file",
                            onClick = {
                                viewModel.updateDownloadItem(
                                    dlIdx,
                                    dl.copy(type = "file")
                                )
                            },
                            label = "📎 Upload File",
                            modifier = Modifier.weight(1f)
                        )
                    }

                    // Any type other than "url", not only "file", takes the upload-button branch.
                    if (dl.type == "url") {
                        OutlinedTextField(
                            value = dl.value,
                            onValueChange = {
                                viewModel.updateDownloadItem(
                                    dlIdx,
                                    dl.copy(value = it)
                                )
                            },
                            label = { androidx.compose.material3.Text("URL") },
                            shape = RoundedCornerShape(12.dp),
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth()
                        )
                    } else {
                        OutlinedButton(
                            // Remember which item the picked file belongs to
                            onClick = { activeDownloadIndex.value = dlIdx;downloadFileLauncher.launch("*/*") },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            // Blank value gives "Upload File". Otherwise the last path segment is
                            // shown, so a content URI ending in /docs/report.pdf shows report.pdf.
                            // A value with no path, such as a bare scheme and host, gives null and
                            // falls back to "Replace File".
                            val fileName = dl.value.takeIf { it.isNotBlank() }?.let {
                                Uri.parse(it).lastPathSegment
                                    ?: "Replace File"
                            } ?: "Upload File"
                            // One line with ellipsis keeps long file names from growing the
                            // button's height.
                            Icon(
                                Icons.Default.Upload,
                                null,
                                modifier = Modifier.size(16.dp)
                            ); Spacer(Modifier.width(6.dp)); androidx.compose.material3.Text(
                            fileName,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        }
                    }
                }
            }
        }
        // Adds an entry through the view model only. The new row appears once formState changes
        // and the loop above runs again.
        TextButton(onClick = { viewModel.addDownloadItem() }) {
            Icon(
                Icons.Default.Add,
                null,
                modifier = Modifier.size(16.dp)
            ); Spacer(Modifier.width(4.dp)); androidx.compose.material3.Text("Add Download")
        }
    }
}
