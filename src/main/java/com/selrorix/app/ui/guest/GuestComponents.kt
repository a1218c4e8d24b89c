/*
 * Compose building blocks for the guest course catalogue: a course card, a filter chip, a
 * price-region toggle and a cover image. None of them keeps state of its own. Each one draws what
 * the caller passes in and reports taps through callbacks. The short card overload fixes the width
 * to full and always shows the enrol button. It builds the price text from PublicState's
 * monthlyFee and formatPrice. RegionToggle only reports the region that was tapped, so the caller
 * must pass the new isIndia value back before the highlight moves.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.data.model.Course

// Button content: "Enrol" label followed by a forward arrow.
internal val enrolButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Enrol",
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(13.dp),
        )
    }

/** A course in the catalogue: category, name, method, language and length, and an enrol button. */
@Composable
fun CatalogCourseCard(
    course: Course,
    modifier: Modifier = Modifier,
    showEnrol: Boolean,
    onClick: () -> Unit,
    onEnrol: () -> Unit,
    price: String? = null,
) {
    // Card's onClick makes the whole card tappable, while the enrol button inside runs onEnrol for
    // taps on itself.
    Card(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(18.dp)) {
        // spacedBy puts gaps only between children that are present, so a hidden price or button
        // leaves no extra space.
        Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                course.category,
                color = MaterialTheme.colorScheme.primary,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // A long name stops at two lines and ends with an ellipsis, so it cannot push the rest
            // of the card further down.
            Text(
                course.name,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The line reads as method emoji and label, then language, then duration, separated by
            // bullets.
            Text(
                "${course.courseMethod.emoji} ${course.courseMethod.label} • ${course.courseLanguage.label} • ${course.durationHuman}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            // A null price, which is the default, leaves out the price line completely. The short
            // overload always passes a value ending in "/mo".
            if (price != null) {
                Text(price, color = MaterialTheme.colorScheme.primary, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
            }
            // The short overload always passes true here, so only direct callers of this overload
            // can hide the button.
            if (showEnrol) {
                Button(
                    onClick = onEnrol,
                    shape = RoundedCornerShape(12.dp),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                    content = enrolButtonContent,
                )
            }
        }
    }
}

/** The catalogue's form of the card: full width, with the monthly fee of the chosen region. */
@Composable
fun CatalogCourseCard(
    course: Course,
    state: PublicState,
    onCourseClick: () -> Unit,
    onEnrol: () -> Unit,
) = CatalogCourseCard(
    course = course,
    modifier = Modifier.fillMaxWidth(),
    showEnrol = true,
    onClick = onCourseClick,
    onEnrol = onEnrol,
    price = "${state.formatPrice(state.monthlyFee(course))}/mo",
)

/** A filter chip of the course list. */
@Composable
fun FilterPill(label: String, selected: Boolean, onClick: () -> Unit) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label, fontSize = 13.sp) },
        shape = CircleShape,
    )
}

/** Switches prices between India (₹) and international ($). */
@Composable
fun RegionToggle(isIndia: Boolean, onToggle: (Boolean) -> Unit) {
    // Clipping comes before the background so the surfaceVariant track has round ends. The padding
    // comes after it, so the options sit 3dp inside the track.
    Row(
        modifier = Modifier.clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant).padding(3.dp),
    ) {
        // An option counts as selected when its Boolean equals isIndia, so exactly one is
        // highlighted. For example, with isIndia false, "International" is highlighted, and
        // tapping "India" calls onToggle(true). Tapping the option that is already selected calls
        // onToggle with the current value again.
        listOf(true to "India", false to "International").forEach { (india, label) ->
            val selected = india == isIndia
            // Because selectable comes before padding, the padded area is part of the tap target.
            // Selectable also marks the option as selected for accessibility.
            Text(
                label,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent)
                    .selectable(selected = selected, onClick = { onToggle(india) })
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/** The cover at [url] over a tinted box with the [fallback] emoji, which shows while there is none. */
@Composable
fun CoverImage(url: String?, fallback: String, modifier: Modifier = Modifier) {
    Box(modifier.background(MaterialTheme.colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
        // The emoji is composed first, so it sits under the image and shows whenever no image is
        // drawn over it.
        Text(fallback, fontSize = 40.sp)
        // A null, empty or whitespace-only url skips AsyncImage, so no image load is started.
        if (!url.isNullOrBlank()) {
            // matchParentSize gives the image the Box's size without changing how the Box is
            // measured. Crop keeps the aspect ratio and trims whatever overflows.
            AsyncImage(model = url, contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
    }
}
