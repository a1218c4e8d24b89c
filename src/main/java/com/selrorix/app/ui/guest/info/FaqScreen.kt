/*
 * Shows the FAQ as one lazy list: a search header, a category row, then either the matching
 * questions or an empty-results message, and a contact card last. The search text and chosen
 * category live in remembered state inside FaqScreen. Each recomposition filters the view model's
 * FAQ list by both values and rebuilds the list. The Fq-prefixed composables below take values and
 * callbacks. Of them, only FqAccordionItem keeps state of its own: its expanded flag and the
 * animated arrow rotation.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.content.Faq
import com.selrorix.app.ui.theme.heroGradient

/**
 * Gold accent shared across the package: the search header's badge and border, the focused field
 * border and FaqSearchIcon's tint.
 */
internal val FqGold = Color(0xFFC9A84C)

/** The FAQ from the assets: search, category chips and an accordion per question. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FaqScreen(vm: ContentViewModel, onBack: () -> Unit, onNavigate: (String) -> Unit) {
    // Read once here and passed to the contact card section.
    val context = LocalContext.current
    // Keyed on the view model, so recompositions reuse the same list until a different vm instance
    // arrives.
    val faqs = remember(vm) { vm.faqs }
    // "All" comes first, then each category with its first letter uppercased, deduplicated in
    // first-seen order. For example, fees, admissions, fees gives All, Fees, Admissions. The
    // filter compares ignoring case, so the "Fees" chip still matches FAQs stored as "fees".
    val categories = remember(faqs) { listOf("All") + faqs.map { it.category.replaceFirstChar { c -> c.uppercase() } }.distinct() }
    // Both holders use remember rather than rememberSaveable, so the query and the category reset
    // when the screen leaves composition.
    val searchQuery = remember { mutableStateOf("") }
    val selectedCategory = remember { mutableStateOf("All") }
    // Trimmed so stray spaces around the typed text don't turn a match into a miss; the field
    // itself still shows the untrimmed value.
    val query = searchQuery.value.trim()
    // A FAQ passes only if both tests hold. The category must be "All" or equal, ignoring case.
    // The query must be empty or appear in the question or in answerHtml as stored, not in the
    // plain text the accordion shows. This is recomputed on every recomposition.
    val filtered = faqs.filter { faq ->
        (selectedCategory.value == "All" || faq.category.equals(selectedCategory.value, ignoreCase = true)) &&
            (query.isEmpty() || faq.question.contains(query, ignoreCase = true) || faq.answerHtml.contains(query, ignoreCase = true))
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { FaqTitle() },
                navigationIcon = { IconButton(onClick = onBack) { FaqBackIcon() } },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each section object is built with what it needs, then invoked with the current
            // LazyItemScope. The header and category row receive the MutableState holders
            // themselves, not their values.
            item { SearchHeaderContent(searchQuery)(this) }
            item { CategoryRowContent(categories, selectedCategory)(this) }
            // With no match, a single message item replaces the questions. The header, the chips
            // and the contact card stay in place.
            if (filtered.isEmpty()) {
                item { EmptyResultsContent(searchQuery, selectedCategory)(this) }
            } else {
                // Items carry no keys, so the lazy list identifies each question by its index in
                // filtered.
                items(filtered.size) { index -> with(FaqItemContent(filtered)) { invoke(index) } }
            }
            // Added after either branch, so the contact card shows even when nothing matches.
            item { ContactCardContent(onNavigate, context)(this) }
        }
    }
}

/**
 * Stateless: the caller owns the query. Every edit, and the clear button, reports through
 * onQueryChange.
 */
@Composable
internal fun FqHeroSearchHeader(query: String, onQueryChange: (String) -> Unit) {
    // Passing the shape to background draws the gradient inside the rounded corners. The padding
    // that follows insets the content within that fill.
    Column(
        Modifier.fillMaxWidth().background(heroGradient(), RoundedCornerShape(20.dp)).padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The badge sits in a pill with 20% gold fill and a 40% gold border.
        Surface(shape = RoundedCornerShape(20.dp), color = FqGold.copy(alpha = 0.2f), border = BorderStroke(1.dp, FqGold.copy(alpha = 0.4f))) {
            HelpAndAdmissionGuidanceBadge()
        }
        Text("How can we help you?", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // Text colours are fixed white for the gradient behind the field. The clear button shows
        // only while query is non-empty, and it clears by sending "" to onQueryChange.
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { FaqSearchPlaceholder() },
            leadingIcon = { FaqSearchIcon() },
            trailingIcon = { if (query.isNotEmpty()) IconButton(onClick = { onQueryChange("") }) { FaqClearIcon() } },
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.White, unfocusedTextColor = Color.White,
                focusedBorderColor = FqGold, unfocusedBorderColor = Color.White.copy(alpha = 0.4f),
            ),
        )
    }
}

/**
 * One question card that toggles its answer on tap. Expanded state and arrow angle are local to
 * each card.
 */
@Composable
internal fun FqAccordionItem(faq: Faq) {
    // Keyed on faq, so when this slot composes a different question it starts collapsed rather
    // than inheriting the previous state.
    val isExpanded = remember(faq) { mutableStateOf(false) }
    // Animates between 0° and 180° as the flag flips. The label names the animation for tooling.
    val arrowRotation = animateFloatAsState(if (isExpanded.value) 180f else 0f, label = "faqArrow")
    // Converts the HTML answer to plain text once per faq. Compact mode separates blocks with
    // single newlines, toString drops the styling spans, and trim strips leading and trailing
    // whitespace.
    val plainAnswer = remember(faq) { HtmlCompat.fromHtml(faq.answerHtml, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim() }
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        // clickable comes before padding, so the tap target and ripple cover the padded area as
        // well.
        Column(Modifier.fillMaxWidth().clickable { isExpanded.value = !isExpanded.value }.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(faq.icon, fontSize = 18.sp)
                // The weight gives the question all leftover width, which keeps the arrow pinned
                // to the row's end.
                Text(faq.question, Modifier.weight(1f), fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
                ArrowIcon(isExpanded, arrowRotation)()
            }
            // The answer slides in and out with the flag instead of appearing abruptly.
            AnimatedVisibility(isExpanded.value) { with(AccordionAnswer(plainAnswer, faq)) { invoke() } }
        }
    }
}

/**
 * Message shown when the filter leaves no questions.
 */
@Composable
internal fun FqEmptyResults(searchQuery: String, selectedCategory: String) {
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("No matching questions", fontWeight = FontWeight.Bold, fontSize = 16.sp)
        // A blank query, including whitespace only, names just the category, e.g. "Nothing in Fees
        // yet.". Otherwise the query is quoted, e.g. "Nothing matches "hostel" in Fees.".
        Text(
            if (searchQuery.isBlank()) "Nothing in $selectedCategory yet." else "Nothing matches \"$searchQuery\" in $selectedCategory.",
            fontSize = 13.sp, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Stateless card with two actions; the caller decides what each callback opens.
 */
@Composable
internal fun FqStillHaveQuestionsCard(onWhatsApp: () -> Unit, onContactForm: () -> Unit) {
    Card(shape = RoundedCornerShape(18.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)) {
        Column(Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Still have questions?", fontWeight = FontWeight.Bold, fontSize = 16.sp, color = MaterialTheme.colorScheme.onPrimaryContainer)
            Text("Our counsellors reply quickly on WhatsApp, or write to us through the contact form.", fontSize = 13.sp, color = MaterialTheme.colorScheme.onPrimaryContainer)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The button has a fixed green fill rather than a theme colour. FaqWhatsAppLabel
                // receives the button's RowScope as this.
                Button(onClick = onWhatsApp, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF25D366))) { FaqWhatsAppLabel(this) }
                OutlinedButton(onClick = onContactForm) { Text("Contact Form") }
            }
        }
    }
}
