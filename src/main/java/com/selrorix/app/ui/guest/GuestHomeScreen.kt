/*
 * Builds the guest home screen as one scrolling list of sections, plus a first-run dialog where a
 * visitor picks a sign-in portal or keeps browsing. GuestHomeScreen reads a stored role and a seen
 * flag from shared preferences once. It uses them to decide whether to open WelcomePortalDialog,
 * and writes the seen flag back however that dialog is closed. Choosing a role passes a login
 * route to onNavigate, and the feedback card opens a report dialog preset to the type it reports.
 * Some sections are added only when the public state or the content holds data.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.School
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.edit
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.ui.common.UserFeedbackReportDialog
import com.selrorix.app.ui.main.SmartInfoViewModel
import com.selrorix.app.ui.navigation.Routes

/**
 * Most callbacks are passed straight down to the section composables; only role selection builds a
 * route here, through Routes.loginRoute.
 */
@Composable
fun GuestHomeScreen(
    viewModel: PublicViewModel,
    content: ContentViewModel,
    smart: SmartInfoViewModel,
    onNavigate: (String) -> Unit,
    onCourseClick: (String) -> Unit,
    onProductClick: (String) -> Unit,
    onEnrol: (String) -> Unit
) {
    // Collecting the state recomposes the list whenever the public view model emits, which is what
    // adds or removes the featured courses and resources items below.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // remember keeps one preferences handle across recompositions; mode 0 is Context.MODE_PRIVATE.
    val prefs = remember {
        context.getSharedPreferences("selrorix_live_auth", 0)
    }

    // Checks "user_role" first and falls back to "role", then lowercases and trims, so a stored "
    // Student " becomes "student" and a missing key stays null. Being remembered, it is read only
    // on first composition.
    val cachedRole = remember {
        val role = prefs.getString("user_role", null) ?: prefs.getString("role", null)
        role?.lowercase()?.trim()
    }

    // Also read once, so markWelcomeSeen does not change this value; after first composition,
    // showWelcomeDialog alone controls the dialog.
    val previouslySeen = remember {
        prefs.getBoolean("welcome_popup_seen_session", false)
    }

    // The core-ktx edit block applies the change asynchronously by default. Both ways out of the
    // dialog call this, so the selector is not offered again on a later launch.
    fun markWelcomeSeen() {
        prefs.edit {
            putBoolean("welcome_popup_seen_session", true)
        }
    }

    // Show the portal selector only when no role is stored and it has not been seen yet.
    val shouldShowWelcome = cachedRole.isNullOrBlank() && !previouslySeen
    // rememberSaveable keeps the open or closed choice across configuration changes such as
    // rotation, so a dismissed dialog does not come back; shouldShowWelcome is only the first
    // value.
    var showWelcomeDialog by rememberSaveable { mutableStateOf(shouldShowWelcome) }
    // Plain remember, so an open feedback dialog is not restored after a configuration change.
    var showFeedbackDialog by remember { mutableStateOf(false) }
    // Holds the type chosen on the feedback card, starting at "bug" until a report sets another.
    var feedbackType by remember { mutableStateOf("bug") }

    // Each callback first hides the dialog and records it as seen; choosing a role then also
    // navigates.
    if (showWelcomeDialog) {
        WelcomePortalDialog(
            onDismiss = {
                showWelcomeDialog = false
                markWelcomeSeen()
            },
            onSelectRole = { role ->
                showWelcomeDialog = false
                markWelcomeSeen()
                onNavigate(Routes.loginRoute(role))
            }
        )
    }


    // initialType reads feedbackType, which onReport sets just before opening, so the dialog
    // starts on the tapped type.
    if (showFeedbackDialog) {
        UserFeedbackReportDialog(
            initialType = feedbackType,
            onDismiss = { showFeedbackDialog = false }
        )
    }
    // Every item has a fixed key so Compose can keep each section's item state when the
    // conditional sections below are added or removed.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(bottom = 24.dp)
    ) {
        item(key = "hero") {
            GuestHomeHero(
                viewModel = viewModel,
                smart = smart,
                onNavigate = onNavigate,
                onEnrol = onEnrol
            )
        }

        item(key = "prayer_times") {
            GuestHomePrayerTimes(smart = smart)
        }

        item(key = "quick_access") {
            GuestHomeQuickAccess(
                onNavigate = onNavigate,
                onEnrol = onEnrol
            )
        }

        item(key = "custom_syllabus_spotlight") {
            GuestHomeSyllabusSpotlight(onNavigate = onNavigate)
        }

        // Kept while loading so the section can show its loading state; dropped once loading ends
        // with no courses, for example isLoading false and an empty list.
        if (state.isLoading || state.featuredCourses.isNotEmpty()) {
            item(key = "featured_courses") {
                GuestHomeFeaturedCourses(
                    viewModel = viewModel,
                    onNavigate = onNavigate,
                    onCourseClick = onCourseClick,
                    onEnrol = onEnrol
                )
            }
        }


        // Added when either a hadith of the day is set or the hadith list has any entries.
        if (content.hadithOfTheDay != null || content.hadiths.isNotEmpty()) {
            item(key = "hadith_of_the_day") {
                GuestHomeHadith(content)
            }
        }
        // Unlike courses, this section is not added while loading, only once products exist.
        if (state.featuredProducts.isNotEmpty()) {
            item(key = "featured_resources") {
                GuestHomeFeaturedResources(
                    viewModel = viewModel,
                    onNavigate = onNavigate,
                    onProductClick = onProductClick
                )
            }
        }

        item(key = "testimonials") {
            GuestHomeTestimonials(
                content = content,
                onNavigate = onNavigate
            )
        }

        // Sets the type before the flag so the dialog composed on the next pass already sees the
        // chosen type.
        item(key = "user_feedback_card") {
            GuestHomeFeedbackCard(
                onReport = { type ->
                    feedbackType = type
                    showFeedbackDialog = true
                }
            )
        }

        item(key = "footer") {
            GuestHomeFooter(
                onNavigate = onNavigate
            )
        }
    }
}

/**
 * Back press and taps outside both call onDismiss, as the Continue tile does, so the caller treats
 * every way of closing as seen.
 */
@Composable
fun WelcomePortalDialog(
    onDismiss: () -> Unit,
    onSelectRole: (String) -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true
        )
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
        ) {
            // gold is used for both the Arabic line and the Continue tile's accent; green marks
            // the Student tile.
            val gold = Color(0xFFD4AF37)
            val green = Color(0xFF0B5D3B)

            // The gradient is painted before the padding, so it fills the whole card and the 20dp
            // inset applies only to the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color(0xFF101827), Color(0xFF04382A), Color(0xFF063D47))
                        )
                    )
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Inner header column centres the logo and the two lines of text, while the outer
                // column keeps the later text left-aligned.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    SelroRixAppLogoBadge(size = 116.dp, compact = false)
                    Text(
                        "تَعَلَّمُوا وَعَلِّمُوا",
                        color = gold,
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        "Academy mobile app",
                        color = Color.White,
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = 12.sp,
                        maxLines = 2,
                        textAlign = TextAlign.Center
                    )
                }

                Text(
                    "Choose a portal",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 18.sp
                )
                Text(
                    "Select where you want to go. Student and teacher sign-in use live backend login.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 10.5.sp,
                    lineHeight = 14.sp
                )

                // weight(1f) on both tiles splits the row equally after the 10dp gap.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The role strings "student", "teacher" and "admin" are the exact values
                    // handed to onSelectRole and from there to Routes.loginRoute.
                    CompactPortalTile(
                        title = "Student",
                        subtitle = "Sign in",
                        icon = Icons.Default.School,
                        accentColor = green,
                        modifier = Modifier.weight(1f),
                        onClick = { onSelectRole("student") }
                    )
                    CompactPortalTile(
                        title = "Teacher",
                        subtitle = "Sign in",
                        icon = Icons.Default.MenuBook,
                        accentColor = Color(0xFF2A5AA7),
                        modifier = Modifier.weight(1f),
                        onClick = { onSelectRole("teacher") }
                    )
                }

                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    CompactPortalTile(
                        title = "Admin",
                        subtitle = "Full access",
                        icon = Icons.Default.AdminPanelSettings,
                        accentColor = Color(0xFF8D2F2F),
                        modifier = Modifier.weight(1f),
                        onClick = { onSelectRole("admin") }
                    )
                    // Continue passes onDismiss directly instead of a role, so it only closes the
                    // dialog and stays on the guest screen.
                    CompactPortalTile(
                        title = "Continue",
                        subtitle = "Browse guest",
                        icon = Icons.Default.Home,
                        accentColor = gold,
                        modifier = Modifier.weight(1f),
                        onClick = onDismiss
                    )
                }
            }
        }
    }
}

/**
 * One clickable portal button. Its accent colour is drawn at alpha 0.08 for the fill, 0.35 for the
 * border, 0.16 behind the icon and full strength for the icon tint.
 */
@Composable
private fun CompactPortalTile(
    title: String,
    subtitle: String,
    icon: ImageVector,
    accentColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The Surface overload that takes onClick makes the whole tile the click target, including its
    // padding.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        color = accentColor.copy(alpha = 0.08f),
        border = BorderStroke(1.dp, accentColor.copy(alpha = 0.35f))
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(accentColor.copy(alpha = 0.16f)),
                contentAlignment = Alignment.Center
            ) {
                // No content description is given; the title text below names the tile.
                Icon(icon, contentDescription = null, tint = accentColor, modifier = Modifier.size(20.dp))
            }
            Spacer(Modifier.height(6.dp))
            // The title is limited to one line with no overflow setting, so a long title is
            // clipped, while the subtitle below ends in an ellipsis.
            Text(
                title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 12.5.sp,
                maxLines = 1
            )
            Text(
                subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
