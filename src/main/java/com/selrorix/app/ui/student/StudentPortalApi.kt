/*
 * Blocking HTTP calls for the student portal, each wrapped in withContext(Dispatchers.IO) so they
 * can be called from the main thread. Every call goes through requestJson, which yields parsed
 * JSON or null. Each public function turns a null into its own empty result (null, an empty list,
 * false or a retry message) and does not throw. Private helpers map JSON arrays to lists and rows
 * to the fee, attendance, playlist, material, QR and chat models, filling missing fields with
 * defaults.
 */
package com.selrorix.app.ui.student

import androidx.compose.runtime.MutableState
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// The student's own view of the records the admin desks keep: the admin student paths with the
// signed-in student's id, and the QR desk's path with the student's id.
private const val STUDENTS_API = "https://school-portal.example/api/admin/students"
private const val PAYMENT_QR_API = "https://sampleacademy.example/api/payment-qr"

/**
 * The id is form-encoded, so a slash stays inside one path segment and a space becomes '+'.
 */
private fun studentPath(studentId: String) = "$STUDENTS_API/" + URLEncoder.encode(studentId, "UTF-8")

/** The JSON body of a request, or null on a network failure or a status other than 200. */
private fun requestJson(url: String, payload: JSONObject? = null): JSONObject? = try {
    // Any exception, such as a bad URL, a timeout or malformed JSON in a 200 body, becomes null,
    // so callers cannot tell these cases apart.
    val conn = URL(url).openConnection() as HttpURLConnection
    // Any payload, even an empty object, makes this a POST; no payload makes it a GET. Both
    // timeouts below are 12 seconds.
    conn.requestMethod = if (payload == null) "GET" else "POST"
    conn.connectTimeout = 12000
    conn.readTimeout = 12000
    conn.setRequestProperty("Accept", "application/json")
    if (payload != null) {
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        // use closes the stream, which sends the body before responseCode is read.
        OutputStreamWriter(conn.outputStream).use { it.write(payload.toString()) }
    }
    // Only exactly 200 counts as success; a 201 or any other 2xx gives null, the same as an error.
    if (conn.responseCode == 200) JSONObject(conn.inputStream.bufferedReader().use { it.readText() }) else null
} catch (e: Exception) {
    null
}

private fun JSONObject.objects(key: String): List<JSONObject> {
    // A missing or non-array key gives an empty list; an element that is not an object makes
    // getJSONObject throw.
    val arr = optJSONArray(key) ?: JSONArray()
    return (0 until arr.length()).map { arr.getJSONObject(it) }
}

private fun parseFee(o: JSONObject): FeeRecord {
    // The amount defaults to 0 and is kept as a Float; the display string truncates it, so 1499.75
    // with the default symbol gives "₹1499".
    val amount = o.optDouble("amount", 0.0).toFloat()
    val symbol = o.optString("symbol", "₹")
    val status = o.optString("status", "pending")
    // Blank paid time, method and reference become null. statusLabel capitalises only the first
    // letter, so the default "pending" shows as "Pending".
    return FeeRecord(
        id = o.optLong("id"),
        month = o.optString("month"),
        amount = amount,
        formattedAmount = "$symbol${amount.toInt()}",
        currency = o.optString("currency", "INR"),
        symbol = symbol,
        status = status,
        statusLabel = status.replaceFirstChar { it.uppercase() },
        dueDate = o.optString("due_date", "—"),
        paidAt = o.optString("paid_at").takeIf { it.isNotBlank() },
        paymentMethod = o.optString("payment_method").takeIf { it.isNotBlank() },
        transactionRef = o.optString("transaction_ref").takeIf { it.isNotBlank() }
    )
}

private fun attendanceSummary(records: List<JSONObject>): AttendanceSummaryData {
    val rows = records.map { o ->
        AttendanceRecord(
            id = o.optLong("id"),
            date = o.optString("date", "—"),
            day = o.optString("day"),
            month = o.optString("month"),
            status = o.optString("status", "present"),
            subject = o.optString("subject", "Manual attendance"),
            notes = o.optString("notes")
        )
    }
    // Only the exact string "present" counts as present; leave and absent are counted separately,
    // and any other status adds to the total days alone.
    val present = rows.count { it.status == "present" }
    // Integer division rounds down: 7 present out of 9 days gives 700 / 9 = 77, which meets the 75
    // threshold for the good banner. An empty list gives 0 and avoids dividing by zero.
    val percent = if (rows.isEmpty()) 0 else present * 100 / rows.size
    return AttendanceSummaryData(
        percent = percent,
        totalDays = rows.size,
        presentDays = present,
        leaveDays = rows.count { it.status == "leave" },
        absentDays = rows.count { it.status == "absent" },
        statusBanner = if (percent >= 75) "Good attendance — keep it up!" else "Attendance below 75% — please attend regularly.",
        records = rows
    )
}

/** The profile, current fee, attendance and notices of the student, or null when unreachable. */
suspend fun fetchStudentDashboardApi(studentId: String): StudentDashboardData? = withContext(Dispatchers.IO) {
    // A failed request, or a body without a student object, gives null; missing fees, attendance
    // or notifications give empty lists.
    val root = requestJson("${studentPath(studentId)}/dashboard") ?: return@withContext null
    val s = root.optJSONObject("student") ?: return@withContext null
    val name = s.optString("name", "Student")
    val state = s.optString("portal_state", "full")
    val fees = root.objects("fees").map(::parseFee)
    // Any status other than "paid" counts as due, and due.size becomes feePendingCount. With no
    // fees at all, fee is null and the defaults below apply.
    val due = fees.filter { it.status != "paid" }
    // The fee shown is the oldest one still due, else the latest one.
    val fee = due.firstOrNull() ?: fees.lastOrNull()
    val attendance = attendanceSummary(root.objects("attendance"))
    // With no fee, the status reads Paid and the amount and symbol come from the student's
    // monthly_fee and symbol. The default initials take the first letter of the first two
    // space-separated words, so "Abc Def" gives "AD". Learning access is granted for the full and
    // free states.
    StudentDashboardData(
        profile = StudentProfileData(
            name = name,
            admissionNumber = s.optString("admission_number"),
            courseName = s.optString("course_name", "Unassigned"),
            programType = s.optString("program_type_label", "Alim"),
            initials = s.optString("initials", name.split(" ").mapNotNull { it.firstOrNull() }.take(2).joinToString("")),
            avatarColor = s.optString("avatar_color", "#15803d"),
            accessState = state,
            accessLabel = s.optString("portal_label", "Full Access"),
            accessMessage = s.optString("portal_message"),
            feeCycle = s.optString("fee_due_day_label"),
            canAccessLearning = state == "full" || state == "free",
            isLocked = state == "locked",
            isLimited = state == "limited",
            isFree = state == "free"
        ),
        attendancePct = attendance.percent,
        attendanceLabel = attendance.statusBanner,
        feeStatus = fee?.statusLabel ?: "Paid",
        feeMonth = fee?.month ?: "—",
        feeAmount = fee?.amount ?: s.optDouble("monthly_fee", 0.0).toFloat(),
        feeSymbol = fee?.symbol ?: s.optString("symbol", "₹"),
        feePendingCount = due.size,
        notices = root.objects("notifications").map { it.optString("title") to it.optString("message") }
    )
}

suspend fun fetchStudentPlaylistsApi(studentId: String): List<StudentPlaylistItem> = withContext(Dispatchers.IO) {
    // A failed request gives an empty list, the same as a student with no playlists.
    val root = requestJson("${studentPath(studentId)}/playlists") ?: return@withContext emptyList()
    root.objects("playlists").map { o ->
        val lectures = o.objects("lectures").map { l ->
            StudentLectureItem(
                id = l.optLong("id"), title = l.optString("title"), slug = l.optString("slug"),
                youtubeUrl = l.optString("youtube_url"), youtubeVideoId = l.optString("youtube_video_id"),
                description = l.optString("description"), sortOrder = l.optInt("sort_order"),
                isCompleted = l.optBoolean("is_completed"), isLocked = l.optBoolean("is_locked")
            )
        }
        // totalLectures falls back to the number of lectures sent when the server omits it;
        // completed counts and progress default to zero.
        StudentPlaylistItem(
            id = o.optLong("id"),
            title = o.optString("title", "Playlist"),
            bookName = o.optString("book_name"),
            shortDescription = o.optString("short_description"),
            coverImageUrl = o.optString("cover_image_url"),
            totalLectures = o.optInt("total_lectures", lectures.size),
            completedLectures = o.optInt("completed_lectures"),
            progressPercent = o.optDouble("progress_percent", 0.0).toFloat(),
            status = o.optString("status", "not_started"),
            isFree = o.optBoolean("is_free"),
            isLocked = o.optBoolean("is_locked"),
            lockedReason = o.optString("locked_reason"),
            lectures = lectures,
            materials = o.objects("materials").map { m ->
                StudentMaterialItem(m.optLong("id"), m.optString("title"), m.optString("resource_type", "pdf"), m.optString("external_url"))
            }
        )
    }
}

/** Records a lecture of a playlist as watched; true when the server accepted it. */
suspend fun markStudentLectureWatchedApi(studentId: String, playlistId: Long, lectureId: Long): Boolean = withContext(Dispatchers.IO) {
    // The empty JSON object makes requestJson send a POST. A reply without success true, or no
    // reply at all, gives false.
    requestJson("${studentPath(studentId)}/playlists/$playlistId/lectures/$lectureId/watched", JSONObject())
        ?.optBoolean("success", false) ?: false
}

/** The materials shared with the student, grouped by subject in the order the subjects first appear. */
suspend fun fetchStudentMaterialsApi(studentId: String): List<MaterialCategory> = withContext(Dispatchers.IO) {
    val root = requestJson("${studentPath(studentId)}/materials") ?: return@withContext emptyList()
    // Blank and missing subjects both go to General. groupBy keeps the order in which subjects
    // first appear, and each category's count is its number of rows.
    root.objects("materials")
        .groupBy { it.optString("subject", "General").ifBlank { "General" } }
        .map { (subject, rows) ->
            MaterialCategory(subject, rows.size, rows.map { o ->
                MaterialItem(o.optLong("id"), o.optString("title"), o.optString("description"), o.optString("file_type", "PDF"), o.optString("size"), o.optString("file_url"))
            })
        }
}

/** The number of fees still due, and every fee record. */
suspend fun fetchStudentFeesApi(studentId: String): Pair<Int, List<FeeRecord>> = withContext(Dispatchers.IO) {
    // A failed request and an empty fee list both give 0 paired with an empty list.
    val fees = requestJson("${studentPath(studentId)}/fees")?.objects("fees")?.map(::parseFee).orEmpty()
    fees.count { it.status != "paid" } to fees
}

suspend fun fetchStudentAttendanceApi(studentId: String): AttendanceSummaryData? = withContext(Dispatchers.IO) {
    // Null when the request fails; an empty attendance array gives a summary with zero days and 0
    // percent.
    requestJson("${studentPath(studentId)}/attendance")?.let { attendanceSummary(it.objects("attendance")) }
}

/** The academy's UPI QR details and the student's own QR fee submissions. */
suspend fun fetchStudentQrInfoApi(studentId: String): Pair<StudentQrPaymentInfo?, List<StudentQrSubmissionItem>> = withContext(Dispatchers.IO) {
    // This call goes to the QR base with the id as an encoded query parameter. On failure both
    // halves are empty: null info and no submissions.
    val root = requestJson("$PAYMENT_QR_API?student_id=" + URLEncoder.encode(studentId, "UTF-8"))
        ?: return@withContext null to emptyList()
    // Info is null when qr_settings is absent. Otherwise missing fields take defaults, and the
    // bank note falls back to the default StudentQrPaymentInfo's own.
    val info = root.optJSONObject("qr_settings")?.let { q ->
        StudentQrPaymentInfo(
            qrImageUrl = q.optString("qr_image_url"),
            upiId = q.optString("upi_id", "exampleacademy@upi"),
            accountHolder = q.optString("account_holder", "Example Academy Online"),
            bankNote = q.optString("bank_note", StudentQrPaymentInfo().bankNote)
        )
    }
    // isNull is checked first because optLong would turn a JSON null into 0 instead of null.
    info to root.objects("submissions").map { o ->
        StudentQrSubmissionItem(
            id = o.optLong("id"), feeId = if (o.isNull("fee_id")) null else o.optLong("fee_id"),
            month = o.optString("month"), amount = o.optDouble("amount", 0.0), symbol = o.optString("symbol", "₹"),
            utrNumber = o.optString("utr_number"), screenshotUrl = o.optString("screenshot_url"),
            status = o.optString("status", "pending_verification"), adminRemarks = o.optString("admin_remarks"),
            createdAt = o.optString("created_at")
        )
    }
}

/** Sends a fee payment screenshot and UTR to the QR desk; the server's answer, or null. */
suspend fun submitStudentQrFeePaymentApi(
    studentId: String,
    feeId: Long?,
    month: String,
    amount: Float,
    transactionId: String,
    remarks: String,
    screenshotBase64: String
): JSONObject? = withContext(Dispatchers.IO) {
    // A missing fee id is sent as JSON null, not left out, and the Float amount is widened to
    // Double for the body.
    val payload = JSONObject()
        .put("student_id", studentId)
        .put("fee_id", feeId ?: JSONObject.NULL)
        .put("month", month)
        .put("amount", amount.toDouble())
        .put("utr_number", transactionId)
        .put("notes", remarks)
        .put("screenshot", screenshotBase64)
    // The reply is returned as it stands for the caller to read; null means the request failed or
    // the status was not 200.
    requestJson("$PAYMENT_QR_API/submit", payload)
}

suspend fun fetchStudentChatApi(studentId: String): List<ChatMessageItem> = withContext(Dispatchers.IO) {
    // A message counts as the student's own when its sender is "student", which is also the
    // default when sender is missing.
    requestJson("${studentPath(studentId)}/chats")?.objects("chats").orEmpty().map { o ->
        val sender = o.optString("sender", "student")
        ChatMessageItem(o.optLong("id"), sender, o.optString("message"), o.optString("created_at"), sender == "student")
    }
}

/** Sends a message to the Ustadh / academic desk; true when the server stored it. */
suspend fun sendStudentChatApi(studentId: String, text: String): Boolean = withContext(Dispatchers.IO) {
    // Gives false both when the reply lacks success true and when the request fails.
    requestJson("${studentPath(studentId)}/chats", JSONObject().put("message", text))?.optBoolean("success", false) ?: false
}

/**
 * Submits the promise to pay to the admin's payment consent register and returns the text to
 * show the student.
 */
suspend fun buildPaymentConsentMessage(
    studentId: String,
    promisedDate: MutableState<String>,
    reasonNotes: MutableState<String>
): String = withContext(Dispatchers.IO) {
    // Both inputs are trimmed, and the date goes verbatim into the consent statement, so its
    // format is whatever the state holds.
    val date = promisedDate.value.trim()
    val consent = JSONObject().put("promised_payment_date", date)
        .put("consent_statement", "I will clear my pending tuition fee on or before $date.")
        .put("reason_notes", reasonNotes.value.trim())
    // Only a reply with success true gives the sent message; no reply, a non-200 status, or a
    // false or missing success gives the retry text. The two states are read here and never
    // written.
    if (requestJson("${studentPath(studentId)}/payment-consent", consent)?.optBoolean("success") == true) {
        "Payment consent sent to the Admin desk ✅"
    } else {
        "Could not send the payment consent. Please try again."
    }
}
