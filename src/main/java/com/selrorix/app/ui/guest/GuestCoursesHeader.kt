/*
 * Draws a rounded gradient header box whose data flows one way from the public state and whose
 * input flows back through the view model. The badge number follows filteredCourses.size, so it
 * tracks whatever filtering the view model applies for the current query. The search field is
 * controlled: its text is always courseQuery from state, and every edit or clear goes through
 * setCourseQuery. Being an extension on LazyItemScope, it is called from inside a lazy list item.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily
import com.selrorix.app.ui.theme.heroGradient
import com.selrorix.app.ui.theme.rememberAnimatedCounter

/** Hero card at the top of the guest course list, with a course counter and a search field. */
@Composable
internal fun LazyItemScope.GuestCoursesHeader(
    state: State<PublicState>,
    viewModel: PublicViewModel,
) {
    // Reading state.value here subscribes this composable to state changes, so a new filtered list
    // recomposes it and restarts the counter toward the new size.
    val count = rememberAnimatedCounter(state.value.filteredCourses.size)
    // Modifier order matters: clip precedes background so the gradient is cut to the 26dp corners,
    // and padding comes last so the gradient fills the whole box while the content sits 20dp
    // inside it.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(26.dp))
                .background(heroGradient())
                .padding(20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column {
            // SpaceBetween pushes the first text to one end and the badge to the other, and
            // CenterVertically lines up their different heights (16sp text against labelSmall).
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text(
                    "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650",
                    color = Color(0xFFD4AF37),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = amiriFamily,
                )
                // The 14% white fill and 25% white border let the gradient show through, and
                // CircleShape around wide text gives rounded pill ends.
                Surface(
                    shape = CircleShape,
                    color = Color.White.copy(alpha = 0.14f),
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.25f)),
                ) {
                    // count is the animated value, so intermediate numbers can appear briefly
                    // before it settles on the filtered size.
                    Text(
                        "$count Courses",
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // A 32sp line height on 28sp text adds 4sp of leading if the title wraps.
            Text(
                "Our Islamic Courses",
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = amiriFamily,
                lineHeight = 32.sp,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                "Authentic Dars-e-Nizami curriculum • Live & recorded • Qualified scholars",
                color = Color.White.copy(alpha = 0.8f),
                lineHeight = 18.sp,
                style = MaterialTheme.typography.bodySmall,
            )
            // The 14dp gap is the largest in the column and sets the search field apart from the
            // text block above.
            Spacer(Modifier.height(14.dp))
            // Container alpha rises from 0.1 to 0.14 on focus, text stays white in both states,
            // and singleLine stops the field from taking newlines.
            OutlinedTextField(
                value = state.value.courseQuery,
                onValueChange = { viewModel.setCourseQuery(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Search course name or ustaz…") },
                leadingIcon = {
                    GoldSearchIcon()
                },
                trailingIcon = {
                    if (state.value.courseQuery.isNotEmpty()) {
                        // This button exists only while the query is non-empty. Clicking it sends
                        // an empty string to the view model, and once the state reflects that,
                        // isNotEmpty turns false and the button is removed on the next
                        // recomposition.
                        IconButton(onClick = {
                            viewModel.setCourseQuery("")
                        }) {
                            ClearSearchIcon()
                        }
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
                colors =
                    OutlinedTextFieldDefaults.colors(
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
