/*
 * Lists admissions with a search box and status, payment and region filter pills, and swaps to the
 * detail screen when one is opened. A single view model serves both the list and the detail
 * screen. The opened key is held in saveable state, so the choice survives recreation.
 * visibleAdmissions filters the view model's list state on the client by comparing each
 * admission's enum labels with the selected pills.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.selrorix.app.data.model.Admission
import com.selrorix.app.data.model.AdmissionStatus
import com.selrorix.app.data.model.PaymentStatus
import com.selrorix.app.data.model.RegionType
import com.selrorix.app.ui.admin.SearchPlaceholder

/**
 * Each list starts with an "All" entry at index 0; visibleAdmissions treats a selection equal to
 * that entry as no filter.
 */
private val statusFilters = listOf("All Status") + AdmissionStatus.entries.map { it.label }
private val paymentFilters = listOf("All Payment") + PaymentStatus.entries.map { it.label }
private val regionFilters = listOf("All Region") + RegionType.entries.map { it.label }

/** The admissions desk: the list, and in its place the dossier of the admission opened. */
@Composable
fun AdminAdmissionsScreen(onRegistered: (String) -> Unit = {}) {
    val viewModel: AdmissionViewModel = hiltViewModel()
    // null means the list is shown; a non-null key opens the detail screen for that admission.
    var openId by rememberSaveable { mutableStateOf<String?>(null) }
    // Copied into a local because a delegated property cannot be smart-cast to non-null.
    val id = openId
    if (id == null) {
        AdmissionList(viewModel, onOpen = { openId = it })
    } else {
        AdminAdmissionDetailScreen(id, viewModel, onBack = { openId = null }, onRegistered = onRegistered)
    }
}

/** The admissions left by the search (name, number or email) and the status, payment and region pills. */
fun AdmissionListState.visibleAdmissions(): List<Admission> = admissions.filter { a ->
    (searchQuery.isBlank() || listOf(a.name, a.admissionNumber, a.email).any { it.contains(searchQuery.trim(), ignoreCase = true) }) &&
        (selectedStatusFilter == statusFilters[0] || a.admissionStatus.label == selectedStatusFilter) &&
        (selectedPaymentFilter == paymentFilters[0] || a.admissionPaymentStatus.label == selectedPaymentFilter) &&
        (selectedRegionFilter == regionFilters[0] || a.admissionRegionType.label == selectedRegionFilter)
}

@Composable
fun AdmissionList(viewModel: AdmissionViewModel, onOpen: (String) -> Unit) {
    // Kept as a State object rather than delegated, so reads go through state.value and the object
    // can be handed on to the chip and clear-button helpers.
    val state = viewModel.listState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
        OutlinedTextField(
            value = state.value.searchQuery,
            onValueChange = SearchQueryUpdater(viewModel),
            placeholder = SearchPlaceholder,
            trailingIcon = { SearchClearButton(state, viewModel) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Status pills get a row of their own, and statusFilterItem builds each pill from its
            // index.
            items(statusFilters.size) { statusFilterItem(statusFilters, it, state, viewModel) }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Payment and region pills share this second row; a payment pill is selected when its
            // label equals the chosen payment filter.
            items(paymentFilters) { payment ->
                AdmissionFilterPill(payment, state.value.selectedPaymentFilter == payment, PaymentFilterSelection(viewModel, payment))
            }
            items(regionFilters.size) { regionFilterItem(regionFilters, it, state, viewModel) }
        }
        // Recomputed on every recomposition from the full list, so no filtered copy is stored.
        val shown = state.value.visibleAdmissions()
        // Loading takes priority over the empty message. When not loading and nothing passes the
        // filters, any load error is shown in place of "No admissions found". The list below is
        // drawn in either case.
        when {
            state.value.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(24.dp))
            shown.isEmpty() -> Text(state.value.error ?: "No admissions found", Modifier.padding(24.dp))
        }
        LazyColumn(contentPadding = PaddingValues(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keys fall back to the admission number when the id is blank; LazyColumn throws on
            // duplicate keys, so that key must stay unique across the list.
            items(shown, key = { it.id.ifBlank { it.admissionNumber } }) { admission ->
                Card(Modifier.fillMaxWidth().clickable { onOpen(admission.id.ifBlank { admission.admissionNumber }) }) {
                    Column(Modifier.padding(12.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            AdmissionNumberText(admission)
                            AdmissionStatusText(admission, Color(admission.admissionStatus.colorHex))
                            AdmissionPaymentText(admission, Color(admission.admissionPaymentStatus.colorHex))
                        }
                        Text(admission.name, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                        Text("${admission.courseName} • ${admission.admissionRegionType.label}", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Text(admission.email, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            }
        }
    }
}

/**
 * A filter chip with a 12sp label; the caller decides whether it is selected and what the click
 * changes.
 */
@Composable
fun AdmissionFilterPill(label: String, isSelected: Boolean, onClick: () -> Unit) {
    FilterChip(selected = isSelected, onClick = onClick, label = { Text(label, fontSize = 12.sp) })
}

/**
 * Shows a symbol string as 16sp text.
 */
@Composable
fun AdmissionIcon(symbol: String) {
    Text(symbol, fontSize = 16.sp)
}
