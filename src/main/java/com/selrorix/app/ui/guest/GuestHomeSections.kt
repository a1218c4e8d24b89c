/*
 * Draws the fixed sections of the guest home feed: the logo badge, the hero with brand text and
 * Hijri date, the prayer-times card, the quick-access grid, the custom syllabus card and the
 * footer. The hero and the prayer card both collect SmartInfoViewModel.info, so dates, location
 * and prayer fields update each time that flow emits. No section navigates by itself. Each one
 * passes a route string to onNavigate or an id to onEnrol, and only the footer starts dial, email
 * and browser actions through the current Context. The hero and the footer reuse the logo badge at
 * different sizes.
 */
package com.selrorix.app.ui.guest

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.HowToReg
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocalLibrary
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.R
import com.selrorix.app.ui.guest.home.`ComposableSingletons$HomeSections1Kt`
import com.selrorix.app.ui.guest.home.QuickAccessItem
import com.selrorix.app.ui.main.SmartInfoViewModel
import com.selrorix.app.ui.navigation.Routes
import com.selrorix.app.ui.theme.amiriFamily

/** The app logo in a white round badge with a gold ring, thicker when not [compact]. */
@Composable
fun SelroRixAppLogoBadge(size: Dp, compact: Boolean) {
    // Clip comes before background so the white fill is round, and the border is drawn last over
    // the circle's edge. When compact, the ring is 2dp and the logo fills 80% of the badge, so an
    // 84dp badge holds about 67dp of image; otherwise the ring is 4dp and the logo fills 70%.
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(Color.White)
            .border(if (compact) 2.dp else 4.dp, Color(0xFFD4AF37), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painterResource(R.drawable.ic_selrorix_logo),
            contentDescription = "${Brand.NAME} logo",
            modifier = Modifier.fillMaxSize(if (compact) 0.8f else 0.7f)
        )
    }
}

/** Top of the home feed: brand, the Hijri date, the two main actions and the academy's numbers. */
@Composable
internal fun GuestHomeHero(
    viewModel: PublicViewModel,
    smart: SmartInfoViewModel,
    onNavigate: (String) -> Unit,
    onEnrol: (String) -> Unit
) {
    // The by delegate unwraps the collected State, so each read of info below sees the current
    // value and a new emission recomposes the hero.
    val info by smart.info.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(Color(0xFF101827), Color(0xFF04382A), Color(0xFF063D47))))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        SelroRixAppLogoBadge(size = 84.dp, compact = true)
        Text(Brand.NAME, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
        Text(Brand.NAME_AR, color = Color(0xFFE5C46D), fontFamily = amiriFamily, fontSize = 18.sp)
        Text(Brand.TAGLINE, color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp)
        // The date line is left out while hijriDate is blank; AnimatedContent, keyed on the
        // string, animates the change when a new date arrives.
        if (info.hijriDate.isNotBlank()) {
            AnimatedContent(info.hijriDate, label = "hijri date", content = `ComposableSingletons$HomeSections1Kt`.hijriDateText)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Button(
                onClick = { onNavigate(Routes.GUEST_COURSES) },
                content = `ComposableSingletons$HomeSections1Kt`.exploreCoursesLabel
            )
            // The hero's enrol button passes an empty string instead of a course id, as the
            // quick-access Enrol shortcut also does.
            OutlinedButton(onClick = { onEnrol("") }) {
                Text("Enrol Now", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            }
        }
        Card(modifier = Modifier.fillMaxWidth(), content = `ComposableSingletons$HomeSections1Kt`.statsRow)
    }
}

/** Today's prayer times for the detected location, the current one marked and the next one named. */
@Composable
internal fun GuestHomePrayerTimes(smart: SmartInfoViewModel) {
    val info by smart.info.collectAsState()
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        shape = RoundedCornerShape(20.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Prayer Times", modifier = Modifier.weight(1f), fontSize = 17.sp, fontWeight = FontWeight.ExtraBold)
                Text(info.locationLabel, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Only non-blank dates are joined: with both present the line reads gregorian • hijri,
            // with one it is that date alone, and with neither the text is empty.
            Text(
                listOf(info.gregorianDate, info.hijriDate).filter { it.isNotBlank() }.joinToString(" • "),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            if (info.nextPrayerSummary.isNotBlank()) {
                Text(
                    "Next: ${info.nextPrayerSummary}",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // When the prayers list is empty, prayersLoading chooses between a loading message and
            // an unavailable message, and the row below stays empty.
            if (info.prayers.isEmpty()) {
                Text(if (info.prayersLoading) "Loading prayer times…" else "Prayer times unavailable", fontSize = 12.sp)
            }
            // Each prayer takes an equal weighted share of the width, so five prayers get a fifth
            // each, less the 4dp gaps.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                info.prayers.forEach { prayer ->
                    val current = prayer.key == info.currentPrayerKey
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(if (current) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
                            .padding(vertical = 6.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            prayer.name,
                            fontSize = 11.sp,
                            fontWeight = if (current) FontWeight.ExtraBold else FontWeight.Medium,
                            maxLines = 1
                        )
                        Text(prayer.time12, fontSize = 10.sp, maxLines = 1)
                    }
                }
            }
            // The if expression is the right operand of +, so the Hanafi note is added only when
            // isHanafiSchool is true.
            Text(
                info.calculationMethodName + if (info.isHanafiSchool) " • Hanafi Asr" else "",
                fontSize = 10.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/** Shortcuts to the guest screens, four to a row. */
@Composable
internal fun GuestHomeQuickAccess(
    onNavigate: (String) -> Unit,
    onEnrol: (String) -> Unit
) {
    // The list is rebuilt on each recomposition. Each entry pairs a label and an icon with the
    // lambda that navigates or starts enrolment.
    val items = listOf(
        QuickAccessItem("Courses", Icons.Default.School) { onNavigate(Routes.GUEST_COURSES) },
        QuickAccessItem("Bookstore", Icons.Default.LocalLibrary) { onNavigate(Routes.GUEST_SHOP) },
        QuickAccessItem("Enrol", Icons.Default.HowToReg) { onEnrol("") },
        QuickAccessItem("Track", Icons.Default.TrackChanges) { onNavigate(Routes.GUEST_TRACK) },
        QuickAccessItem("About", Icons.Default.Info) { onNavigate(Routes.GUEST_ABOUT) },
        QuickAccessItem("Reviews", Icons.Default.Star) { onNavigate(Routes.GUEST_REVIEWS) },
        QuickAccessItem("FAQ", Icons.Default.QuestionAnswer) { onNavigate(Routes.GUEST_FAQ) },
        QuickAccessItem("Contact", Icons.Default.Call) { onNavigate(Routes.GUEST_CONTACT) },
    )
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        Text("Quick Access", modifier = Modifier.padding(4.dp), fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
        // chunked(4) splits the eight shortcuts into two rows of four. Each cell has weight 1f, so
        // a shorter last row would stretch its cells, and a ninth item would span the full width.
        items.chunked(4).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth()) {
                row.forEach { item ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = item.onClick)
                            .padding(vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .size(44.dp)
                                .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon has no content description because the label beneath it
                            // names the shortcut.
                            Icon(item.icon, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
                        }
                        Text(item.label, modifier = Modifier.padding(top = 4.dp), fontSize = 11.sp, maxLines = 1)
                    }
                }
            }
        }
    }
}

/** Points guests at the custom syllabus builder. */
@Composable
internal fun GuestHomeSyllabusSpotlight(onNavigate: (String) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer)
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f).padding(end = 10.dp)) {
                Text(
                    "Custom Syllabus",
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                Text(
                    "Pick your school of thought, tradition and years, and get a study track of your own.",
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }
            Button(onClick = { onNavigate(Routes.GUEST_CUSTOM_SYLLABUS) }) { Text("Customize") }
        }
    }
}

/** Contact details, page and policy links and the academy's channels. */
@Composable
internal fun GuestHomeFooter(onNavigate: (String) -> Unit) {
    val context = LocalContext.current
    val muted = Color.White.copy(alpha = 0.75f)
    // The first padding sits outside the background and leaves a 16dp gap above the dark footer;
    // the second pads the footer's contents by 20dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(Color(0xFF0F172A))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            SelroRixAppLogoBadge(size = 44.dp, compact = true)
            Column {
                Text(Brand.NAME, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Text(Brand.TAGLINE, color = muted, fontSize = 11.sp)
            }
        }
        Text(Brand.ADDRESS, color = muted, fontSize = 11.sp)
        // The link shows Brand.PHONE but dials Brand.PHONE_RAW, so the displayed and dialled forms
        // can differ.
        FooterLinks("📞 ${Brand.PHONE}" to { openDial(context, Brand.PHONE_RAW) })
        FooterLinks("✉️ ${Brand.EMAIL}" to { openEmail(context, Brand.EMAIL) })
        FooterLinks(
            "About" to { onNavigate(Routes.GUEST_ABOUT) },
            "Contact" to { onNavigate(Routes.GUEST_CONTACT) },
            "FAQ" to { onNavigate(Routes.GUEST_FAQ) },
            "Reviews" to { onNavigate(Routes.GUEST_REVIEWS) },
        )
        // Each policy link gives Routes.policyRoute its own slug and navigates to the route it
        // builds.
        FooterLinks(
            "Privacy" to { onNavigate(Routes.policyRoute("privacy")) },
            "Terms" to { onNavigate(Routes.policyRoute("terms-of-service")) },
            "Refunds" to { onNavigate(Routes.policyRoute("refund")) },
            "Shipping" to { onNavigate(Routes.policyRoute("shipping")) },
        )
        // The channel links open through openUrl with the Context that LocalContext supplied at
        // the top of this composable.
        FooterLinks(
            "YouTube" to { openUrl(context, Brand.YOUTUBE) },
            "Facebook" to { openUrl(context, Brand.FACEBOOK) },
            "Instagram" to { openUrl(context, Brand.INSTAGRAM) },
            "WhatsApp" to { openUrl(context, Brand.WHATSAPP) },
        )
        Text("© ${Brand.NAME}", color = muted, fontSize = 10.sp)
    }
}

/**
 * Lays out the labels in one row spaced 14dp apart, in the gold link colour; tapping a label runs
 * the lambda paired with it. A Row does not wrap, so all the labels from one call share a single
 * line.
 */
@Composable
private fun FooterLinks(vararg links: Pair<String, () -> Unit>) {
    Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
        links.forEach { (label, onClick) ->
            Text(
                label,
                modifier = Modifier.clickable(onClick = onClick),
                color = Color(0xFFE5C46D),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
