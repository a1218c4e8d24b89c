/*
 * Builds a study track from three picks (school, tradition and years) and shows it one semester at
 * a time. customSemesters turns the picks into a semester list, taking each semester's three books
 * by stage index from the tables at the top. GuestCustomSyllabusScreen holds the picks and the
 * active semester in remembered state and rebuilds the list on each recomposition.
 * GuestCustomSyllabusCardContent reads and changes the active semester through that same
 * MutableIntState, and its arrows keep it within 1..total.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

/**
 * These entries must match the keys of fiqhBooks, because customSemesters looks them up with
 * getValue, which throws on a missing key.
 */
private val schools = listOf("Hanafi", "Shafi", "Maliki", "Hanbali")
private val traditions = listOf("Alimiyyah", "Hifz", "Tajweed")
/**
 * Four stages. Every book list below is indexed by stage, so each needs at least four entries.
 */
private val stages = listOf("Foundation", "Intermediate", "Advanced", "Specialisation")
private val fiqhBooks = mapOf(
    "Hanafi" to listOf("Nur al-Idah", "Mukhtasar al-Quduri", "Kanz al-Daqa'iq", "Al-Hidayah"),
    "Shafi" to listOf("Safinat al-Naja", "Matn Abi Shuja'", "'Umdat al-Salik", "Minhaj al-Talibin"),
    "Maliki" to listOf("Al-Akhdari", "Al-'Ashmawiyyah", "Al-Risalah", "Mukhtasar Khalil"),
    "Hanbali" to listOf("Akhsar al-Mukhtasarat", "'Umdat al-Fiqh", "Zad al-Mustaqni'", "Al-Muqni'"),
)
/**
 * Indexed by stage only; the Arabic text does not depend on school or tradition.
 */
private val arabicBooks = listOf("Nahw Mir", "Hidayat al-Nahw", "Sharh Ibn 'Aqil", "Mukhtasar al-Ma'ani")
/**
 * Hifz has no entry here, so customSemesters falls through to its juz branch for it.
 */
private val traditionBooks = mapOf(
    "Alimiyyah" to listOf("Riyad al-Salihin", "Mishkat al-Masabih", "Tafsir al-Jalalayn", "Sahih al-Bukhari"),
    "Tajweed" to listOf("Tuhfat al-Atfal", "Al-Muqaddimah al-Jazariyyah", "Al-Shatibiyyah", "Tayyibat al-Nashr"),
)

/**
 * Two semesters a year, each in one of four stages: the school's fiqh text, an Arabic text and the
 * tradition's text of that stage, read in parts when a stage spans several semesters; Hifz spreads
 * the thirty juz over all semesters.
 */
private fun customSemesters(school: String, tradition: String, years: Int): List<CustomSemesterItem> {
    // Two semesters per year, e.g. 5 years gives 10 semesters.
    val total = years * 2
    // Maps semester s in 1..total to a stage 0..3 by integer division; (total-1)*4/total never
    // reaches 4. For total 10, semesters 1–3 map to 0, 4–5 to 1, 6–8 to 2 and 9–10 to 3.
    val stageOf = { s: Int -> (s - 1) * stages.size / total }
    return (1..total).map { s ->
        val stage = stageOf(s)
        // Semesters sharing this stage, in order. This scan is quadratic in total, which stays at
        // 14 or fewer for the offered year choices.
        val inStage = (1..total).filter { stageOf(it) == stage }
        // For total 10 and s 5, inStage is [4, 5], giving "Part 2 of 2".
        val part = "Part ${inStage.indexOf(s) + 1} of ${inStage.size}"
        // Without a tradition entry, the juz range runs from floor((s-1)*30/total)+1 to
        // floor(s*30/total). With total 10 that is Juz 1–3, then 4–6, and so on to 28–30.
        // Consecutive ranges meet without gaps and the last ends at 30.
        val third = traditionBooks[tradition]?.let { CustomBookItem(it[stage], tradition, part) }
            ?: CustomBookItem("Juz ${(s - 1) * 30 / total + 1}–${s * 30 / total}", "Hifz", "Daily sabaq, sabqi and manzil")
        CustomSemesterItem(
            s,
            stages[stage],
            listOf(
                CustomBookItem(fiqhBooks.getValue(school)[stage], "Fiqh ($school)", part),
                CustomBookItem(arabicBooks[stage], "Arabic", part),
                third,
            ),
        )
    }
}

/** Builds a custom track from a school, a tradition and 3–7 years, shows its syllabus and enrols in it. */
@Composable
fun GuestCustomSyllabusScreen(onBack: () -> Unit, onEnrol: (String) -> Unit) {
    // Handed to the top bar and the actions section.
    val context = LocalContext.current
    val selectedSchool = remember { mutableStateOf(schools[0]) }
    val selectedTradition = remember { mutableStateOf(traditions[0]) }
    // Defaults to 5 years, so 10 semesters.
    val selectedYears = remember { mutableIntStateOf(5) }
    // One-based. It is converted to a list index where the card item is built.
    val activeSemester = remember { mutableIntStateOf(1) }
    // Rebuilt from the current picks each recomposition. Its length depends only on years, so
    // changing school or tradition keeps activeSemester valid.
    val semesters = customSemesters(selectedSchool.value, selectedTradition.value, selectedYears.intValue)
    Scaffold(topBar = { SyllabusTopBar(onBack, context) }) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            item { Text("Pick your school of thought, tradition and years, and see your study track semester by semester.", fontSize = 14.sp) }
            item { Text("School of Thought", fontWeight = FontWeight.Bold) }
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(
                        schools.size,
                        SchoolItemKey({ it }, schools),
                        SchoolItemContentType(SchoolContentTypeDefault, schools),
                        SchoolItemContent(schools, selectedSchool),
                    )
                }
            }
            item { Text("Tradition", fontWeight = FontWeight.Bold) }
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(
                        traditions.size,
                        TraditionItemKey({ it }, traditions),
                        TraditionItemContentType(TraditionContentTypeDefault, traditions),
                        TraditionItemContent(traditions, selectedTradition),
                    )
                }
            }
            item { Text("Duration", fontWeight = FontWeight.Bold) }
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Indices 0–4 map to 3–7 years.
                    items(5) { i ->
                        val years = i + 3
                        // A year change alters the semester count, so the active semester goes
                        // back to 1 to stay within range.
                        FilterChip(
                            selected = selectedYears.intValue == years,
                            onClick = {
                                selectedYears.intValue = years
                                activeSemester.intValue = 1
                            },
                            label = { Text("$years Yrs", fontSize = 12.sp) },
                        )
                    }
                }
            }
            // Subtracting 1 turns the one-based semester into a list index. It is valid while
            // activeSemester stays in 1..semesters.size.
            item { GuestCustomSyllabusCardItem(semesters.size, semesters[activeSemester.intValue - 1], activeSemester) }
            // Receives the state holders, so it reads the picks current at click time.
            item { GuestCustomSyllabusActions(onEnrol, selectedSchool, selectedTradition, selectedYears, context) }
        }
    }
}

/** One semester of the track, with buttons to step through the semesters. */
@Composable
internal fun GuestCustomSyllabusCardContent(
    totalSemesters: Int,
    currentSemesterData: CustomSemesterItem,
    activeSemester: MutableIntState,
) {
    // The card's fill is a fixed light colour, so the text colours are fixed dark ones.
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Disabled at semester 1, so the decrement never goes below 1.
            IconButton(onClick = { activeSemester.intValue -= 1 }, enabled = activeSemester.intValue > 1) {
                Icon(Icons.Default.ChevronLeft, contentDescription = "Previous semester", tint = Color(0xFF047857))
            }
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    "Semester ${currentSemesterData.semesterNumber} of $totalSemesters",
                    color = Color(0xFF047857),
                    fontWeight = FontWeight.Bold,
                )
                Text(currentSemesterData.name, color = Color(0xFF475569), fontSize = 12.sp)
            }
            // Disabled at the last semester, so the increment never exceeds totalSemesters.
            IconButton(onClick = { activeSemester.intValue += 1 }, enabled = activeSemester.intValue < totalSemesters) {
                Icon(Icons.Default.ChevronRight, contentDescription = "Next semester", tint = Color(0xFF047857))
            }
        }
        // Books appear in the order customSemesters lists them: fiqh, Arabic, then the tradition
        // or juz entry.
        currentSemesterData.books.forEach { book ->
            Column {
                Text("\uD83D\uDCD6 ${book.title}", color = Color(0xFF0F172A), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // For example, "Fiqh (Hanafi) • Part 1 of 3" for semester 1 of a 5-year track.
                Text("${book.subject} • ${book.notes}", color = Color(0xFF64748B), fontSize = 12.sp)
            }
        }
    }
}

@Composable
internal fun SyllabusTopBarTitle() {
    // The title uses the theme's amiriFamily font.
    Text("Custom Syllabus", fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
}

@Composable
internal fun SyllabusTopBarNavigation(onBack: () -> Unit) {
    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
}

@Composable
internal fun SyllabusWebsiteIcon() {
    Icon(Icons.Default.Language, contentDescription = "Syllabus on the website")
}
