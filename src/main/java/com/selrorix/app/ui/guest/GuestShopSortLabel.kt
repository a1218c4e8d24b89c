/*
 * Fills a Row with a sort icon, a 6dp gap and the name of the current sort taken from state.
 * Because state.value is read during composition, the label recomposes whenever productSort
 * changes.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Content of the sort button: icon followed by the current sort name.
internal class GuestShopSortLabel(
    private val state: State<PublicState>
) {
    /**
     * As a RowScope extension operator, an instance can be invoked like a lambda only inside a
     * Row, such as a button's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        Icon(Icons.Default.SwapVert, "Sort", Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(6.dp))
        Text(state.value.productSort, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold)
    }
}
