/*
 * Builds the create-and-edit course form over the view model's form state, which every field
 * changes through updateFormField with a copy. On first entry the state is reset and, when
 * editing, the course is loaded into it. Two content pickers feed a chosen cover image and
 * per-download files back into the state. Submitting calls createCourse or updateCourse, and an
 * isSaved flag is cleared before the screen leaves.
 */
package com.selrorix.app.ui.admin.courses

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selrorix.app.data.model.CourseLanguage
import com.selrorix.app.data.model.CourseMethod
import com.selrorix.app.data.model.CourseStatus

/**
 * The course form, for a new course ([courseId] null) or an existing one: name, category,
 * language, method, status, duration, cover, description, outcomes, downloads, SEO, order and
 * featured flag. It goes back once the course is saved.
 */
@Composable
fun AdminCourseFormScreen(viewModel: CourseViewModel, courseId: String?, onBack: () -> Unit) {
    // The State object is kept as well as its value, so picker callbacks and the downloads section
    // read the form as it is when they run, not as it was when composed.
    val formState = viewModel.formState.collectAsState()
    val state = formState.value
    // once per visit of the form, not again when the activity is recreated under it
    var started by rememberSaveable { mutableStateOf(false) }
    // The reset runs first, so an earlier form is cleared before an edit load fills it; a new
    // course gets only the reset defaults.
    LaunchedEffect(courseId) {
        if (started) return@LaunchedEffect
        started = true
        viewModel.resetFormState()
        if (courseId != null) viewModel.loadCourse(courseId)
    }
    // Clearing isSaved before onBack stops a later visit to the form from leaving at once on a
    // stale flag.
    LaunchedEffect(state.isSaved) {
        if (state.isSaved) {
            viewModel.updateFormField { it.copy(isSaved = false) }
            onBack()
        }
    }
    // A cancelled pick returns null and leaves the cover unchanged.
    val coverLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.updateFormField { it.copy(coverImageUri = uri) }
    }
    // Records which download row launched the file picker; the downloads section is given this
    // holder so the single launcher knows where its result belongs.
    val activeDownloadIndex = remember { mutableStateOf<Int?>(null) }
    val downloadFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val index = activeDownloadIndex.value
        // getOrNull ignores an index no longer in the list, for example index 2 when only two
        // downloads remain.
        val item = index?.let { formState.value.downloads.getOrNull(it) }
        // The download stores the URI both as its value string and as fileUri.
        if (uri != null && item != null) viewModel.updateDownloadItem(index, item.copy(value = uri.toString(), fileUri = uri))
    }
    // Built only once per view model; it holds the State rather than a snapshot, so it still sees
    // the current downloads.
    val downloads = remember(viewModel) { CourseFormDownloadsSection(formState, viewModel, downloadFileLauncher, activeDownloadIndex) }
    val update = viewModel::updateFormField

    Column(Modifier.fillMaxSize()) {
        CourseTopBar(if (courseId == null) "New Course" else "Edit Course", onBack)
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            CourseTextField("Course Name *", state.name) { v -> update { it.copy(name = v) } }
            CourseTextField("Category", state.category) { v -> update { it.copy(category = v) } }
            // Each pill group stores the enum's name while showing its label, so the form state
            // holds plain strings.
            CoursePillGroup("Language", CourseLanguage.entries.map { it.name to it.label }, state.language) { v -> update { it.copy(language = v) } }
            CoursePillGroup("Method", CourseMethod.entries.map { it.name to it.label }, state.method) { v -> update { it.copy(method = v) } }
            CoursePillGroup("Status", CourseStatus.entries.map { it.name to it.label }, state.status) { v -> update { it.copy(status = v) } }
            // Duration and sort order stay strings here, and the numeric keyboard only shapes the
            // input.
            CourseTextField("Duration (months)", state.durationMonths, KeyboardType.Number) { v -> update { it.copy(durationMonths = v) } }
            OutlinedButton(onClick = { coverLauncher.launch("image/*") }, modifier = Modifier.fillMaxWidth()) {
                // A newly picked image shows its last path segment; otherwise an existing cover
                // offers replacement, and a course with no cover offers a first choice.
                Text(
                    when {
                        state.coverImageUri != null -> "Cover: ${state.coverImageUri.lastPathSegment}"
                        state.existingCourse?.coverImage != null -> "Replace Cover Image"
                        else -> "Choose Cover Image"
                    }
                )
            }
            // CourseFormSectionBody yields content that is invoked with this column's scope, so it
            // lays out in line with the other fields.
            CourseFormSectionBody(formState, viewModel)(this)
            Text("Downloads", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
            // Content is called with downloads as its receiver.
            with(downloads) { Content() }
            CourseTextField("Meta Title", state.metaTitle) { v -> update { it.copy(metaTitle = v) } }
            CourseTextField("Meta Description", state.metaDescription) { v -> update { it.copy(metaDescription = v) } }
            CourseTextField("Sort Order", state.sortOrder, KeyboardType.Number) { v -> update { it.copy(sortOrder = v) } }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Featured course", modifier = Modifier.weight(1f))
                Switch(checked = state.isFeatured, onCheckedChange = { v -> update { it.copy(isFeatured = v) } })
            }
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // A null courseId means creation; the button is disabled while the form state is
            // loading, so it takes no taps during a request.
            Button(
                onClick = { if (courseId == null) viewModel.createCourse() else viewModel.updateCourse() },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(if (courseId == null) "Create Course" else "Save Changes") }
            // Leaves room below the button at the end of the scroll.
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * A single-line outlined field whose keyboard type defaults to plain text.
 */
@Composable
private fun CourseTextField(label: String, value: String, keyboardType: KeyboardType = KeyboardType.Text, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth(),
    )
}

/** One choice among [options] (stored value to label), as a row of pills. */
@Composable
private fun CoursePillGroup(title: String, options: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit) {
    // The title is emitted into the caller's layout, above the row of pills.
    Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each pill gets an equal weight, so with four options each takes a quarter of the row; a
        // pill is selected when its stored value equals selected.
        options.forEach { (value, label) ->
            CourseSelectablePill(selected = selected == value, onClick = { onSelect(value) }, label = label, modifier = Modifier.weight(1f))
        }
    }
}

/** A pill of the course form: one of a group of choices. */
@Composable
fun CourseSelectablePill(selected: Boolean, onClick: () -> Unit, label: String, modifier: Modifier = Modifier) {
    // The label fills the chip and is centred, so it stays centred when the weighted chip is wider
    // than its text.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center) },
        modifier = modifier,
    )
}
