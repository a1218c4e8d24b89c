/*
 * Draws a course form's description field and its editable list of key learning outcomes. It reads
 * the form from a State of CourseFormState and sends every edit to CourseViewModel. It never
 * changes the form itself, so the fields redraw only once the view model publishes a new state.
 * Each outcome row is addressed by its position in keyFeatures.
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class CourseFormSectionBody(
    private val state: State<CourseFormState>,
    private val viewModel: CourseViewModel,
) {
    @Composable
    operator fun invoke(
        sectionScope: ColumnScope,
    ) {
        val description = state.value.description
        // Hands updateFormField a transform that copies the current form with only description
        // replaced.
        val onDescriptionChange: (String) -> Unit = { value ->
          viewModel.updateFormField { s -> s.copy(description = value) }
        }
        val descriptionModifier = Modifier
              .fillMaxWidth()
        val descriptionLabel: @Composable () -> Unit = {
          Text("Description")
        }
        val descriptionShape = RoundedCornerShape(14.dp)
        OutlinedTextField(value = description, onValueChange = onDescriptionChange, modifier = descriptionModifier, label = descriptionLabel, minLines = 5, shape = descriptionShape)
        Spacer(Modifier.height(14.dp))
        Text("Key Learning Outcomes", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
        Spacer(Modifier.height(8.dp))
        // Rows are matched by position only. After index 1 is removed, the row that was at index 2
        // is drawn at index 1, and its callbacks then target index 1.
        state.value.keyFeatures.forEachIndexed { index, feature ->
          Row(Modifier.fillMaxWidth().padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            val featureValue = feature
            val onFeatureChange: (String) -> Unit = { value ->
              viewModel.updateKeyFeature(index, value)
            }
            // A weight of 1f lets the text field take whatever row width the delete button leaves.
            val featureModifier = Modifier.weight(1f)
            val featurePlaceholder: @Composable () -> Unit = { CourseFormOutcomeLabel(index)() }
            val featureShape = RoundedCornerShape(12.dp)
            // singleLine keeps each outcome on one line, unlike the description, which shows at
            // least five lines.
            OutlinedTextField(value = featureValue, onValueChange = onFeatureChange, modifier = featureModifier, placeholder = featurePlaceholder, singleLine = true, shape = featureShape)
            IconButton(onClick = { viewModel.removeKeyFeature(index) }) {
              Icon(Icons.Default.Delete, contentDescription = null)
            }
          }
        }
        // The button adds no row itself. A new outcome row shows only after the view model updates
        // keyFeatures.
        TextButton(onClick = { viewModel.addKeyFeature() }) {
          Text("Add Outcome")
        }
      }
}
