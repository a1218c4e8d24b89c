/*
 * Renders the scrolling sections of the home feed: featured courses, hadith of the day, featured
 * resources and testimonials, each under a shared header with a text action, plus an animated
 * count-up statistic. The course and resource sections collect PublicViewModel.state, while the
 * hadith and testimonial sections read ContentViewModel properties directly without collecting a
 * flow. A section hides itself when it has nothing to show, except featured courses, which shows
 * three skeleton cards while its list is empty. Taps leave through callbacks with a route string
 * or an item id.
 */
package com.selrorix.app.ui.guest.home

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.ui.guest.CourseCardItem
import com.selrorix.app.ui.guest.PublicViewModel
import com.selrorix.app.ui.theme.amiriFamily
import java.util.Locale

/** Title of a home section with an optional text action at its end. */
@Composable
private fun HomeSectionHeader(title: String, action: String, onAction: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
        TextButton(onClick = onAction) { Text(action, fontSize = 13.sp) }
    }
}

/** A number that counts up from zero to [target] once shown, followed by [suffix] and a label. */
@Composable
internal fun AnimatedCountUpStat(
    target: Float,
    isDecimal: Boolean,
    suffix: String,
    label: String,
    modifier: Modifier = Modifier
) {
    // started becomes true only after the first composition, so animateFloatAsState sees 0 first
    // and then animates to target over 1200ms instead of starting at the end value. The effect is
    // keyed on Unit and runs once, so a later change of target animates from the current value.
    var started by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { started = true }
    val value by animateFloatAsState(if (started) target else 0f, tween(1200), label = label)
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Decimal values get one place with Locale.US, so the separator is always a dot: 4.87
        // shows as 4.9. Whole values are truncated by toInt, so 149.6 shows as 149 during the
        // count.
        Text(
            (if (isDecimal) String.format(Locale.US, "%.1f", value) else value.toInt().toString()) + suffix,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold
        )
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
    }
}

/** Featured courses in a horizontal row; skeleton cards stand in while the catalogue loads. */
@Composable
fun HomeFeaturedCoursesSection(
    viewModel: PublicViewModel,
    onNavigate: (String) -> Unit,
    onCourseClick: (String) -> Unit,
    onEnrol: (String) -> Unit
) {
    val state by viewModel.state.collectAsState()
    // Remembered once as true and passed to CourseCardItem as the State itself rather than its
    // value.
    val showEnrol = remember { mutableStateOf(true) }
    val courses = state.featuredCourses
    Column {
        HomeSectionHeader("Featured Courses", "View All") { onNavigate("guest_courses") }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Three skeleton cards fill the row whenever featuredCourses is empty; no loading flag
            // is checked here.
            if (courses.isEmpty()) {
                items(3) {
                    Card(
                        modifier = Modifier.width(300.dp).semantics { contentDescription = "Loading courses" },
                        content = `ComposableSingletons$HomeSections1Kt`.skeletonCardContent
                    )
                }
            } else {
                // CourseCardItem is built from the whole list and the callbacks, then asked for
                // one card per index. Clicks pass the course id out, and the ids must be unique
                // because they are the item keys.
                val card = CourseCardItem(courses, showEnrol, { onCourseClick(it.id) }, { onEnrol(it.id) })
                items(courses.size, key = { courses[it].id }) { index -> with(card) { Item(index) } }
            }
        }
    }
}

/** The hadith of the day, or the first hadith when none was chosen. */
@Composable
fun HomeHadithOfTheDaySection(contentViewModel: ContentViewModel) {
    // remember has no keys, so the hadith is chosen once while this section stays in composition,
    // and a later change to hadithOfTheDay is not picked up. If there is neither a chosen hadith
    // nor any hadith, the section renders nothing.
    val hadith = remember { contentViewModel.hadithOfTheDay ?: contentViewModel.hadiths.firstOrNull() } ?: return
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF064E3B))
    ) {
        Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Hadith of the Day", color = Color(0xFFE5C46D), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // The Arabic text fills the width and is aligned to the end of the line.
            Text(
                hadith.arabic,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontFamily = amiriFamily,
                fontSize = 20.sp,
                lineHeight = 32.sp,
                textAlign = TextAlign.End
            )
            Text(hadith.english, color = Color.White.copy(alpha = 0.9f), fontSize = 13.sp, lineHeight = 19.sp)
            if (hadith.source.isNotBlank()) {
                Text("— ${hadith.source}", color = Color(0xFFE5C46D), fontSize = 12.sp)
            }
        }
    }
}

/** Featured books and resources in a horizontal row, priced for the chosen region. */
@Composable
fun HomeFeaturedResourcesSection(
    viewModel: PublicViewModel,
    onNavigate: (String) -> Unit,
    onProductClick: (String) -> Unit
) {
    val state by viewModel.state.collectAsState()
    val products = state.featuredProducts
    Column {
        HomeSectionHeader("Featured Resources", "Visit Bookstore") { onNavigate("guest_shop") }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items are keyed by product id. An empty list leaves only the header, and each card
            // shows the sale price without the struck list price and discount that ProductPrice
            // adds.
            items(products.size, key = { products[it].id }) { index ->
                val product = products[index]
                Card(onClick = { onProductClick(product.id) }, modifier = Modifier.width(170.dp)) {
                    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            "${product.getProductType().emoji} ${product.getTypeLabel()}",
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            product.title,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(state.formatPrice(state.salePrice(product)), fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
                    }
                }
            }
        }
    }
}

/** Students' reviews in a horizontal row, with a link to all reviews. */
@Composable
fun HomeTestimonialsSection(contentViewModel: ContentViewModel, onReviewsClick: () -> Unit) {
    val testimonials = contentViewModel.testimonials
    // With no testimonials, the whole section, header included, is skipped.
    if (testimonials.isEmpty()) return
    Column {
        HomeSectionHeader("What Our Students Say", "All Reviews", onReviewsClick)
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // No key is given, so the items are keyed by position.
            items(testimonials.size) { index ->
                val t = testimonials[index]
                Card(modifier = Modifier.width(260.dp)) {
                    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                modifier = Modifier.size(36.dp)
                                    .background(Color(android.graphics.Color.parseColor(t.colorHex)), CircleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(t.initials, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            }
                            Spacer(Modifier.width(10.dp))
                            Column {
                                Text(t.name, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                Text("${t.flag} ${t.country}", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            }
                        }
                        // One star per rating point, so a rating of 4 gives four stars; repeat
                        // needs a rating of zero or more.
                        Text("★".repeat(t.rating), color = Color(0xFFF59E0B), fontSize = 13.sp)
                        Text(t.review, fontSize = 12.sp, lineHeight = 17.sp, maxLines = 5, overflow = TextOverflow.Ellipsis)
                        Spacer(Modifier.height(2.dp))
                        Text(t.courseName, fontSize = 11.sp, color = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        }
    }
}
