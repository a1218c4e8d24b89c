/*
 * Holds the two building blocks the admin desks share. One is a header row that shows a desk's
 * count or loading line beside a refresh button. The other is a bordered card that stacks an
 * entry's lines in a column. The desks build their LazyColumns from these, so every list looks
 * alike.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A desk's first row: what it lists (or that it is loading) and its refresh button. */
@Composable
internal fun DeskCountHeader(title: String, onRefresh: () -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        // The button only calls onRefresh; each desk decides what reloading means, such as
        // relaunching a fetch or bumping a counter.
        IconButton(onClick = onRefresh, content = RefreshIcon)
    }
}

/** One entry of a desk's list. */
@Composable
internal fun DeskCard(content: @Composable ColumnScope.() -> Unit) {
    // The content runs in a ColumnScope with 14 dp padding and 4 dp between lines, so callers pass
    // plain Text calls.
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    ) { Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp), content = content) }
}
