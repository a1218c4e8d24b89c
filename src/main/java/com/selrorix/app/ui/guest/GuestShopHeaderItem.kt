/*
 * Builds the header card at the top of the guest shop list, with a title block, a badge counting
 * the currently filtered products and a search field. Everything is read from state.value during
 * composition, so the header recomposes whenever the PublicState changes. Text typed into the
 * field goes to viewModel.setProductQuery, while the field displays state.value.productQuery, so a
 * keystroke appears only once the view model writes it back into state. The trailing clear button
 * receives the same state snapshot and the same view model.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorix.app.ui.theme.amiriFamily
import com.selrorix.app.ui.theme.heroGradient
import com.selrorix.app.ui.theme.rememberAnimatedCounter

@Composable
internal fun LazyItemScope.GuestShopHeader(
    state: State<PublicState>,
    focusManager: FocusManager,
    viewModel: PublicViewModel,
) {
    // This counts the filtered list, not every product: if filtering leaves 3 of 12 products, the
    // badge is given 3.
    val filteredCount = state.value.filteredProducts.size
    // The badge shows the value from rememberAnimatedCounter rather than filteredCount directly.
    val animatedCount = rememberAnimatedCounter(filteredCount)
    // Modifier order matters here: clip comes before background so the gradient is cut to the
    // rounded corners, and padding comes after so the gradient also fills the padded area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(26.dp))
            .background(heroGradient())
            .padding(20.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This accent colour is reused for the search field's cursor and focused border.
                Text(
                    "MADARSA BOOKSTORE & MEDIA",
                    style = MaterialTheme.typography.labelSmall,
                    color = Color(0xFFD4AF37),
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 1.2.sp,
                )
                // The count sits in a translucent pill, where white at low alpha lets the gradient
                // show through.
                Surface(
                    shape = CircleShape,
                    color = Color.White.copy(alpha = 0.14f),
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.25f)),
                ) {
                    ItemCountLabel(animatedCount)
                }
            }
            // The spacers set gaps of 6, 4 and 14 dp between the label row, the title, the
            // subtitle and the search field.
            Spacer(Modifier.height(6.dp))
            Text(
                "Islamic Books & Resources",
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = amiriFamily,
            )
            Spacer(Modifier.height(4.dp))
            // The subtitle is drawn at 80% white so it reads as secondary to the title above it.
            Text(
                "Curriculum textbooks, classical Arabic-Urdu primers, recorded video courses & downloadable guides.",
                style = MaterialTheme.typography.bodySmall,
                color = Color.White.copy(alpha = 0.8f),
                lineHeight = 18.sp,
            )
            Spacer(Modifier.height(14.dp))
            val productQuery = state.value.productQuery
            // This is a controlled field: its value comes from state and each edit only calls
            // setProductQuery, so if the view model ignores an edit the text stays unchanged. The
            // Search key only clears focus and sends nothing to the view model.
            OutlinedTextField(
                value = productQuery,
                onValueChange = { viewModel.setProductQuery(it) },
                modifier = Modifier
                    .fillMaxWidth(),
                placeholder = ComposableSingletonsGuestShopScreenKt.searchPlaceholder,
                leadingIcon = ComposableSingletonsGuestShopScreenKt.searchLeadingIcon,
                trailingIcon = { ClearSearchButton(state.value, viewModel) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = { focusManager.clearFocus() },
                ),
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedContainerColor = Color.White.copy(alpha = 0.14f),
                    unfocusedContainerColor = Color.White.copy(alpha = 0.1f),
                    cursorColor = Color(0xFFD4AF37),
                    focusedBorderColor = Color(0xFFD4AF37),
                    unfocusedBorderColor = Color.White.copy(alpha = 0.25f),
                ),
            )
        }
    }
}
