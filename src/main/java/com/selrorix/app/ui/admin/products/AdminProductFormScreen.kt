/*
 * Shows one form that either creates a product or edits an existing one, chosen by whether
 * `productId` is null. Every input writes through `viewModel.updateFormField`, which applies a
 * `copy` changing one field of the form state. The screen reads that state back through
 * `formState`. Entering the screen either resets the form or loads the product. The Create/Save
 * button then calls `createProduct` or `updateProduct`. When the state reports `isSaved`, the
 * screen resets the form and pops itself. Gallery images are picked through the system content
 * picker and added to the form's `galleryUris`.
 */
package com.selrorix.app.ui.admin.products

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.selrorix.app.data.model.ProductLanguage
import com.selrorix.app.data.model.ProductStatus
import com.selrorix.app.data.model.ProductType

/**
 * Creates a product when [productId] is null, else edits that product. A saved form is cleared
 * and closed, so the next visit starts from the defaults or from the product it loads.
 */
@Composable
fun AdminProductFormScreen(navController: NavController, viewModel: ProductViewModel, productId: String?) {
    // The same `formState` backs both create and edit, so each entry prepares it before use (next
    // effect).
    val state = viewModel.formState.collectAsState()
    // Create mode starts from a cleared form, and edit mode loads the given product. Keyed on
    // `productId`, so this runs on entry and whenever the id changes.
    LaunchedEffect(productId) { if (productId == null) viewModel.resetFormState() else viewModel.loadProduct(productId) }
    // Keyed on `isSaved`, so it runs each time the flag changes. It acts only when the flag turns
    // true.
    LaunchedEffect(state.value.isSaved) {
        if (state.value.isSaved) {
            // Resetting before popping means a later visit doesn't begin with `isSaved` already
            // true, which would close that form at once.
            viewModel.resetFormState()
            navController.popBackStack()
        }
    }
    // The picker can return several images, or an empty list if cancelled. The new URIs are
    // appended, so repeated picks add up and a cancel changes nothing.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        viewModel.updateFormField { it.copy(galleryUris = it.galleryUris + uris) }
    }
    Column(Modifier.fillMaxSize()) {
        // The header stays put while the rest scrolls.
        Row(Modifier.padding(start = 16.dp, top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            Text(if (productId == null) "New Product" else "Edit Product", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        }
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp)) {
            FormField("Title *", state.value.title) { v -> viewModel.updateFormField { it.copy(title = v) } }
            // Pills store the enum `name`, and the label is only what is shown; the type, language
            // and status rows below work the same way.
            PillRow(ProductType.entries.map { it.name to "${it.emoji} ${it.label}" }, state.value.type) { v -> viewModel.updateFormField { it.copy(type = v) } }
            FormField("Category", state.value.category) { v -> viewModel.updateFormField { it.copy(category = v) } }
            FormField("Subject", state.value.subject) { v -> viewModel.updateFormField { it.copy(subject = v) } }
            PillRow(ProductLanguage.entries.map { it.name to it.label }, state.value.language) { v -> viewModel.updateFormField { it.copy(language = v) } }
            PillRow(ProductStatus.entries.map { it.name to it.label }, state.value.status) { v -> viewModel.updateFormField { it.copy(status = v) } }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Prices are held as the text typed in. The decimal keyboard only suggests digits
                // and doesn't stop other characters.
                FormField("List price (INR)", state.value.listPriceInr, Modifier.weight(1f), KeyboardType.Decimal) { v -> viewModel.updateFormField { it.copy(listPriceInr = v) } }
                FormField("Sale price (INR)", state.value.salePriceInr, Modifier.weight(1f), KeyboardType.Decimal) { v -> viewModel.updateFormField { it.copy(salePriceInr = v) } }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                FormField("List price (USD)", state.value.listPriceUsd, Modifier.weight(1f), KeyboardType.Decimal) { v -> viewModel.updateFormField { it.copy(listPriceUsd = v) } }
                FormField("Sale price (USD)", state.value.salePriceUsd, Modifier.weight(1f), KeyboardType.Decimal) { v -> viewModel.updateFormField { it.copy(salePriceUsd = v) } }
            }
            Spacer(Modifier.height(14.dp))
            with(ProductFormMediaContent(viewModel, state)) { Content() }
            Spacer(Modifier.height(10.dp))
            // Counts both images already on the product being edited and newly picked ones. For
            // example, 3 existing plus 2 picked shows "Gallery: 5 images • Tap to Add", and 0 in
            // total shows "Add Gallery Images".
            val galleryCount = state.value.galleryUris.size + (state.value.existingProduct?.gallery?.size ?: 0)
            OutlinedButton(onClick = { galleryLauncher.launch("image/*") }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
                Text(if (galleryCount == 0) "Add Gallery Images" else "Gallery: $galleryCount images • Tap to Add")
            }
            Spacer(Modifier.height(14.dp))
            KeyFeaturesSection(state, viewModel)
            Spacer(Modifier.height(10.dp))
            StockFieldsRow(state, viewModel)
            Spacer(Modifier.height(14.dp))
            with(ProductFormSectionContent(state, viewModel)) { invoke() }
            // The save error, if any, appears right above the save button.
            state.value.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 12.dp)) }
            // Disabled while `isLoading`, so a second tap can't start another create or update
            // while one is running.
            Button(
                onClick = { if (productId == null) viewModel.createProduct() else viewModel.updateProduct() },
                enabled = !state.value.isLoading,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text(if (productId == null) "Create Product" else "Save Changes")
            }
        }
    }
}

/**
 * The default modifier fills the width. The price rows pass `weight(1f)` instead, so the two
 * fields share their row equally, and the top padding is always added after whatever modifier
 * comes in.
 */
@Composable
private fun FormField(
    label: String,
    value: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.padding(top = 10.dp),
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        shape = RoundedCornerShape(14.dp)
    )
}

/** One choice of enum names, shown by their labels. */
@Composable
private fun PillRow(choices: List<Pair<String, String>>, selected: String, onSelect: (String) -> Unit) {
    // The row does not scroll or wrap, so all choices share one line.
    Row(Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The stored value is compared with each name ignoring case, so a stored "active" still
        // selects the ACTIVE pill. A tap always passes back the enum name.
        choices.forEach { (name, label) -> AdminFilterPill(label, selected.equals(name, ignoreCase = true)) { onSelect(name) } }
    }
}
