/*
 * Shows the newsletter's subscribers with India and international totals, and exports them as CSV
 * through the system share sheet. The desk fetches once per value of a reload counter. The refresh
 * button bumps that counter, which restarts the fetch. Export uses whatever list is shown at that
 * moment.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import java.io.File

/** Writes the subscribers to a CSV file in the shared cache folder and offers it to other apps. */
internal fun exportSubscribersCsv(context: Context, subscribers: List<AdminNewsletterSubscriber>) {
    // Each export overwrites the same file in the app's cache folder, creating the folder first
    // when needed.
    val file = File(context.cacheDir, "academic_reports").apply { mkdirs() }.resolve("newsletter_subscribers.csv")
    // Every cell is quoted and inner quotes are doubled, so a value a"b is written as "a""b".
    // Commas inside an email or country stay in one cell.
    fun cell(value: Any) = "\"" + value.toString().replace("\"", "\"\"") + "\""
    // The header row is written unquoted; an empty subscriber list still produces a file holding
    // just that header and a newline.
    file.writeText(
        (listOf("id,email,country,created_at") + subscribers.map { listOf(it.id, it.email, it.country, it.createdAt).joinToString(",", transform = ::cell) })
            .joinToString("\n", postfix = "\n")
    )
    // getUriForFile needs a FileProvider declared with this authority whose paths cover the
    // folder, or it throws.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    // The read grant lets the app picked in the chooser open the file through the content URI.
    val send = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, "Export Subscribers CSV"))
}

/** The newsletter's subscribers with their totals, exported as CSV. */
@Composable
internal fun AdminNewsletterDesk() {
    val context = LocalContext.current
    var data by remember { mutableStateOf<AdminNewsletterData?>(null) }
    var reload by remember { mutableIntStateOf(0) }
    // Changing reload restarts this effect, which refetches; data keeps its last value until the
    // new result is assigned.
    LaunchedEffect(reload) { data = fetchAdminNewsletterApi() }
    // Before the first load the list is empty, so exporting then shares a header-only file.
    val subscribers = data?.subscribers.orEmpty()
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(vertical = 12.dp)) {
        item { DeskCountHeader(data?.let { "${it.total} subscribers" } ?: "Loading subscribers…") { reload++ } }
        data?.let { totals ->
            item { Text("India: ${totals.india} • International: ${totals.intl}", fontWeight = FontWeight.Bold, color = BrandGreen) }
        }
        item {
            Button(
                onClick = { exportSubscribersCsv(context, subscribers) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = BrandGreen)
            ) { with(ExportCsvButtonContent) { Content() } }
        }
        items(subscribers, key = { it.id }) { s ->
            DeskCard {
                Text(s.email, fontWeight = FontWeight.Bold)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(s.country, fontSize = 12.sp)
                    Text(s.createdAt, fontSize = 12.sp)
                }
            }
        }
    }
}
