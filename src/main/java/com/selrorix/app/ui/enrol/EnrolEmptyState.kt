/*
 * Shows a centred card saying no courses match, with a button that clears the search and the
 * category filter. Both resets go through the MutableState holders passed in, so their owner sees
 * the new values; the filter returns to "ALL", the key FilterRow uses for its unfiltered chip.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

@Composable
internal fun EnrolEmptyState(searchQuery: MutableState<String>, selectedFilter: MutableState<String>) {
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(
            Modifier.fillMaxWidth().padding(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("No matching courses found", fontWeight = FontWeight.Bold, fontSize = 20.sp, fontFamily = amiriFamily)
            Spacer(Modifier.height(6.dp))
            Text("Try clearing your search or switching the category filter.", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(12.dp))
            // Both the search text and the filter are reset in the same click, so the list is not
            // left narrowed by one while the other is cleared. The search is set to an empty
            // string and the filter to the "ALL" key.
            OutlinedButton(
                onClick = {
                    setSearchQuery(searchQuery, "")
                    setSelectedFilter(selectedFilter, "ALL")
                }
            ) { Text("Show all courses") }
        }
    }
}
