package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.content.ContentViewModel

/** One section of content/policies.md ([type]: privacy, terms-of-service, refund, shipping, terms-and-conditions). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PolicyScreen(type: String, vm: ContentViewModel, onBack: () -> Unit) {
    val elements = remember(type) { parsePolicy(vm.policyRaw(type)) }
    val title = elements.filterIsInstance<PlElement.Heading>().firstOrNull()?.text ?: "Policy"
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            if (elements.isEmpty()) item { Text("This policy is not available.") }
            items(elements) { element ->
                when (element) {
                    is PlElement.Heading -> Text(element.text, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
                    is PlElement.Paragraph -> Text(element.text, fontSize = 14.sp, lineHeight = 21.sp)
                    is PlElement.BulletItem -> Row {
                        Text("•  ", fontSize = 14.sp, color = MaterialTheme.colorScheme.primary)
                        Text(element.text, fontSize = 14.sp, lineHeight = 21.sp)
                    }
                    is PlElement.ContactBox -> Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
                    ) {
                        Column(Modifier.fillMaxWidth().padding(14.dp)) { element.lines.forEach { Text(it, fontSize = 13.sp) } }
                    }
                }
            }
        }
    }
}

/**
 * Splits a policy section into its blocks: "### " headings, "- " bullets, runs of "> " lines as one
 * contact box, and any other line as a paragraph; the "## " section marker itself is dropped.
 */
internal fun parsePolicy(raw: String): List<PlElement> {
    val elements = mutableListOf<PlElement>()
    for (line in raw.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("## ") }) {
        when {
            line.startsWith("#") -> elements.add(PlElement.Heading(line.trimStart('#').trim()))
            line.startsWith("- ") || line.startsWith("* ") -> elements.add(PlElement.BulletItem(plInline(line.drop(2))))
            line.startsWith(">") -> {
                val text = plInline(line.drop(1).trim())
                val last = elements.lastOrNull()
                if (last is PlElement.ContactBox) elements[elements.lastIndex] = PlElement.ContactBox(last.lines + text)
                else elements.add(PlElement.ContactBox(listOf(text)))
            }
            else -> elements.add(PlElement.Paragraph(plInline(line)))
        }
    }
    return elements
}

/** Markdown's **bold** within a line. */
private fun plInline(text: String): AnnotatedString = buildAnnotatedString {
    text.split("**").forEachIndexed { i, part ->
        if (i % 2 == 1) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(part) } else append(part)
    }
}
