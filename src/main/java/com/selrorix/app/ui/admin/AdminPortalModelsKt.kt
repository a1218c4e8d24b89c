/*
 * Defines the models behind an admin student-detail view and the suspend calls that write that
 * student's records through postAdminApi. Each add, send or save call takes a JSONObject payload
 * the caller has built and returns postAdminApi's reply unchanged. Each delete call puts the
 * record id in the path, sends an empty body, and reduces the reply to its success flag. The Dto
 * classes have Ui counterparts with matching fields, but no conversion between them is defined
 * here. StudentDetailBundle groups one student's lists so they can be handed over together.
 */
package com.selrorix.app.ui.admin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Admin lecture row. Unlike StudentLectureDto, it has a status field, so building one from that
 * DTO needs a status from somewhere else.
 */
data class LectureUi(
    val id: Long,
    val subject: String,
    val teacher: String,
    val lecDate: String,
    val lecTime: String,
    val topic: String,
    val status: String,
    val notes: String
)

/** The student of the admin detail view: the detail model the student API fills. */
typealias StudentUi = AdminStudentDetail

/**
 * The student and hifzProfile values are nullable, so a bundle can exist without them. The five
 * lists are non-null, so a student with no records there has empty lists rather than nulls.
 */
data class StudentDetailBundle(
    val student: StudentUi?,
    val lectures: List<LectureUi>,
    val materials: List<MaterialUi>,
    val attendance: List<AttendanceUi>,
    val exams: List<ExamUi>,
    val hifzProfile: HifzProfileUi?,
    val hifzSessions: List<HifzSessionUi>
)

data class StudentLectureDto(
    val id: Long,
    val subject: String,
    val teacher: String,
    val lecDate: String,
    val lecTime: String,
    val topic: String,
    val notes: String
)

data class StudentMaterialDto(
    val id: Long,
    val type: String,
    val name: String,
    val url: String,
    val uploadedAt: String,
    val subject: String
)

/**
 * Holds the same values as AttendanceUi, under the names dateText and timeText instead of date and
 * time.
 */
data class StudentAttendanceDto(
    val id: Long,
    val dateText: String,
    val timeText: String,
    val status: String,
    val note: String
)

/**
 * Marks and totals are Strings, so nothing here parses, compares or adds them.
 */
data class StudentExamDto(
    val id: Long,
    val subject: String,
    val examType: String,
    val examDate: String,
    val marksObtained: String,
    val totalMarks: String,
    val grade: String,
    val notes: String,
    val reportUrl: String
)

data class StudentAppProfileDto(
    val name: String,
    val standard: String,
    val roll: Int,
    val className: String,
    val muslimName: String,
    val designation: String,
    val fatherName: String,
    val address: String,
    val monthlyPayable: Double,
    val feePaid: Double,
    val secondaryPoints: Int,
    val higherPoints: Int,
    val joinDate: String
)

/**
 * The dues, dueText, duePct and paidPct values are separate fields, and nothing in this class
 * keeps them in step with each other or with the fee values in profile.
 */
data class StudentAdminPanelDto(
    val statusText: String,
    val statusTone: String,
    val joinDate: String,
    val lastLoginText: String,
    val totalNotifications: Int,
    val lectureCount: Int,
    val materialCount: Int,
    val hifzSummary: String,
    val dues: Double,
    val dueText: String,
    val duePct: Int,
    val paidPct: Int,
    val profile: StudentAppProfileDto
)

data class NoticeTemplate(
    val title: String,
    val message: String
)

data class RecipientOption(
    val id: Int,
    val label: String
)

/**
 * Every field is a String, so ayah or para positions are held as text.
 */
data class HifzProfileUi(
    val memorizedSurah: String,
    val memorizedPara: String,
    val currentSurah: String,
    val targetSab: String,
    val rcKizb: String,
    val rcAyah: String
)

data class HifzSessionUi(
    val id: Long,
    val reportType: String,
    val reportDate: String,
    val surah: String,
    val paraInfo: String,
    val grade: String,
    val marks: String,
    val totalMarks: String,
    val keyImprovement: String,
    val mistakesPractice: String
)

data class AttendanceUi(
    val id: Long,
    val date: String,
    val time: String,
    val status: String,
    val note: String
)

data class MaterialUi(
    val id: Long,
    val name: String,
    val type: String,
    val url: String,
    val uploadedAt: String,
    val subject: String
)

data class ExamUi(
    val id: Long,
    val subject: String,
    val examType: String,
    val examDate: String,
    val marksObtained: String,
    val totalMarks: String,
    val grade: String,
    val notes: String,
    val reportUrl: String
)

// Admin API calls that add or delete a student's lectures, materials, attendance and exams,
// send student notices and messages, and save hifz records. All run on the IO dispatcher.
suspend fun addAdminStudentLectureApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    // Returns the reply as given. A null from postAdminApi reaches the caller unchanged, and the
    // caller must treat it as failure.
    postAdminApi("https://api.school.example/api/admin/students/$studentId/lectures/add", payload)
}

suspend fun deleteAdminStudentLectureApi(lecId: Long): Boolean = withContext(Dispatchers.IO) {
    // The body is empty because the id travels in the path. A null reply, a missing success key or
    // a false value all give false, so a caller cannot tell a failed request from a refused
    // delete.
    postAdminApi("https://api.school.example/api/admin/students/lectures/$lecId/delete", JSONObject())?.optBoolean("success", false) ?: false
}

suspend fun addAdminStudentMaterialApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://api.school.example/api/admin/students/$studentId/materials/add", payload)
}

suspend fun deleteAdminStudentMaterialApi(matId: Long): Boolean = withContext(Dispatchers.IO) {
    // Reduces the reply to the same success flag as the lecture delete.
    postAdminApi("https://api.school.example/api/admin/students/materials/$matId/delete", JSONObject())?.optBoolean("success", false) ?: false
}

suspend fun addAdminStudentAttendanceApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://api.school.example/api/admin/students/$studentId/attendance/add", payload)
}

suspend fun deleteAdminStudentAttendanceApi(attId: Long): Boolean = withContext(Dispatchers.IO) {
    // Uses the same false-on-null or missing-key rule as the other deletes.
    postAdminApi("https://api.school.example/api/admin/students/attendance/$attId/delete", JSONObject())?.optBoolean("success", false) ?: false
}

suspend fun addAdminStudentExamApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://api.school.example/api/admin/students/$studentId/exams/add", payload)
}

suspend fun deleteAdminStudentExamApi(examId: Long): Boolean = withContext(Dispatchers.IO) {
    // A false result can mean no reply at all, not only a refused delete.
    postAdminApi("https://api.school.example/api/admin/students/exams/$examId/delete", JSONObject())?.optBoolean("success", false) ?: false
}

suspend fun sendAdminStudentNoticeApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    // Targets one student through the path id. The notice content is whatever the payload holds.
    postAdminApi("https://api.school.example/api/admin/students/$studentId/notifications/send", payload)
}

suspend fun sendAdminBulkStudentMessageApi(payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    // The path holds no student id, so this call names no recipient itself, and payload is its
    // only input.
    postAdminApi("https://api.school.example/api/admin/students/messages/send", payload)
}

suspend fun saveAdminStudentHifzProfileApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    // Writes the single hifz profile, unlike the sessions call below, which adds an entry.
    postAdminApi("https://api.school.example/api/admin/students/$studentId/hifz/profile", payload)
}

suspend fun addAdminStudentHifzSessionApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://api.school.example/api/admin/students/$studentId/hifz/sessions", payload)
}

/**
 * Each classRows entry pairs a String label with an Int. The two top lists hold display strings
 * only, with no ids.
 */
data class AnalyticsUi(
    val totalStudents: Int,
    val classRows: List<Pair<String, Int>>,
    val topHifzStudents: List<String>,
    val topAttendance: List<String>
)
