package com.selrorix.app.ui.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily
import com.selrorix.app.ui.theme.heroGradient

/** One course: its details and fee, a related course, a WhatsApp enquiry and enrol. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuestCourseDetailScreen(
    courseId: String,
    vm: PublicViewModel,
    onBack: () -> Unit,
    onOpenCourse: (String) -> Unit,
    onEnrol: (String) -> Unit,
) {
    val state = vm.state.collectAsState().value
    val course = vm.courseById(courseId)
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsGuestCourseDetailScreenKt.courseDetailsTitle,
                navigationIcon = { GuestCourseBackIcon(onBack) },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            if (course == null) {
                if (!state.isLoading) item { Card(modifier = Modifier.fillMaxWidth()) { GuestCourseNotFoundContent(onBack) } }
                return@LazyColumn
            }
            val related = state.courses.firstOrNull { it.id != course.id && it.category == course.category }
                ?: state.courses.firstOrNull { it.id != course.id }
            item {
                Column(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(heroGradient()).padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(course.category, color = Color(0xFFD4AF37), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Text(course.name, color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily, lineHeight = 30.sp)
                    Text(
                        "${course.courseMethod.emoji} ${course.courseMethod.label} • ${course.courseLanguage.label} • ${course.durationHuman}",
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 13.sp,
                    )
                    Text(
                        "${state.formatPrice(state.monthlyFee(course))}/mo",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }
            }
            course.description?.takeIf { it.isNotBlank() }?.let { item { Text(it, fontSize = 14.sp, lineHeight = 20.sp) } }
            if (course.keyFeatures.isNotEmpty()) {
                item {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("What You'll Get", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        course.keyFeatures.forEach { Text("✓ $it", fontSize = 13.sp) }
                    }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    Button(onClick = { onEnrol(course.id) }, modifier = Modifier.weight(1f)) { Text("Enrol Now") }
                    OutlinedButton(
                        onClick = { openWhatsApp(context, "Assalamu Alaikum, I would like to know more about the course \"${course.name}\".") },
                        content = ComposableSingletonsGuestCourseDetailScreenKt.whatsAppLabel,
                    )
                }
            }
            related?.let {
                item { Text("Related Course", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface) }
                item {
                    CatalogCourseCard(
                        course = it,
                        modifier = Modifier.fillMaxWidth(),
                        showEnrol = false,
                        onClick = { onOpenCourse(it.id) },
                        onEnrol = {},
                    )
                }
            }
            item { TextButton(onClick = onBack, content = ComposableSingletonsGuestCourseDetailScreenKt.backToAllCoursesLabel) }
        }
    }
}
