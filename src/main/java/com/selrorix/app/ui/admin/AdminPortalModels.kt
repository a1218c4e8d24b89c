/*
 * Wraps the admin portal's server API in suspend functions that admin screens call to list,
 * inspect and change admissions, students, fees, playlists, courses, products, customers, reviews,
 * newsletter subscribers, contacts, AI chats, alerts, QR payments and broadcasts. Each suspend
 * function moves its work to the IO dispatcher with withContext and opens its own
 * HttpURLConnection, so callers can invoke them from the main thread. Reads issue a GET, parse the
 * JSON reply with org.json and map each row into a model class, filling missing keys with fixed
 * defaults. On a non-200 reply or an exception they return an empty or default result, and in most
 * list fetchers the rows parsed before the failure. Writes build a JSONObject payload and pass it
 * to postAdminApi, then return either its parsed reply or its success flag, with false when no
 * reply could be parsed; no mutable state is shared between calls.
 */
package com.selrorix.app.ui.admin

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// Sends the payload as JSON and parses the response body (success or error stream); null on any failure.
fun postAdminApi(endpoint: String, payload: JSONObject): JSONObject? {
    // Every failure, whether in building the URL, connecting, writing, reading or parsing, is
    // caught here. The nullable result is what lets the boolean wrappers below reduce a failed
    // call to false with a single elvis or equality check.
    return try {
        val url = java.net.URL(endpoint)
        val conn = url.openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"
        // Both timeouts are in milliseconds. A server that does not answer can therefore hold the
        // call for up to 9 seconds while connecting, and again for each stalled read, before null
        // comes back.
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        // doOutput must be set before the output stream is requested. Without it,
        // HttpURLConnection refuses to hand out a stream for the request body.
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("User-Agent", "SchoolPortalAndroidApp/1.0")
        
        // The body has to be written and the writer closed before responseCode is read, because
        // reading the code sends the request. The use block flushes and closes the writer, so the
        // whole JSON text is sent. The writer uses the platform default charset, which on Android
        // is UTF-8.
        java.io.OutputStreamWriter(conn.outputStream).use { writer ->
            writer.write(payload.toString())
        }
        
        val code = conn.responseCode
        // A non-2xx reply is read from errorStream, so a JSON error body still reaches the caller
        // as an object rather than as null. Example: a 422 reply with a JSON body returns that
        // body, and a caller that checks success then sees false or whatever the body holds.
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        // errorStream can be null when the server sends no body. The safe calls then leave text
        // null, and that ends as a null result.
        val text = stream?.bufferedReader()?.use { it.readText() }
        conn.disconnect()
        // A blank body yields null. A body that is not a JSON object makes the constructor throw,
        // and the catch also turns that into null. Example: a reply with an empty body returns
        // null, so the boolean wrappers report false.
        if (!text.isNullOrBlank()) JSONObject(text) else null
    } catch (e: Exception) {
        null
    }
}

/**
 * This base is used only by the two admission calls, the register-student call and the student
 * list fetch directly below.
 */
private const val API_BASE = "https://school-portal.example/api/admin"

/**
 * Fetches admissions filtered by status and free-text search. Both values are URL-encoded so that
 * spaces and ampersands cannot break the query string; for example, a search of "two words" is
 * sent as two+words. A reply other than 200 returns an empty list. An exception partway through
 * returns the admissions already added.
 */
suspend fun fetchAdminAdmissionsApi(statusFilter: String = "all", searchQuery: String = ""): List<AdminAdmission> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminAdmission>()
    try {
        val enc = java.net.URLEncoder.encode(searchQuery, "UTF-8")
        val urlStr = "$API_BASE/admissions?status=${java.net.URLEncoder.encode(statusFilter, "UTF-8")}&search=$enc"
        val url = java.net.URL(urlStr)
        val conn = url.openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")
        
        if (conn.responseCode == 200) {
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(text)
            // A reply with no admissions array is treated as an empty array, so the loop runs zero
            // times instead of throwing.
            val arr = json.optJSONArray("admissions") ?: JSONArray()
            for (i in 0 until arr.length()) {
                // getJSONObject throws when an element is not an object. That stops the loop, and
                // the catch keeps the rows added before it.
                val obj = arr.getJSONObject(i)
                // Missing fields take fixed defaults. The id and the admission number fall back to
                // the 1-based row position, so a third row without them gets id 3 and an admission
                // number ending in 3. rejectionReason becomes null both when the key is absent and
                // when it holds JSON null, which keeps "no reason" distinct from an empty reason.
                list.add(
                    AdminAdmission(
                        id = obj.optLong("id", i + 1L),
                        name = obj.optString("name", "Student Applicant"),
                        email = obj.optString("email", ""),
                        mobile = obj.optString("mobile", ""),
                        admissionNumber = obj.optString("admission_number", "DH-ADM-${i + 1}"),
                        status = obj.optString("status", "submitted"),
                        paymentStatus = obj.optString("payment_status", "pending"),
                        paymentAmount = obj.optDouble("payment_amount", 0.0),
                        courseName = obj.optString("course_name", "Alim / Alima Course"),
                        createdAt = obj.optString("created_at", ""),
                        rejectionReason = if (obj.has("rejection_reason") && !obj.isNull("rejection_reason")) obj.optString("rejection_reason") else null
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Fallback silently
    }
    list
}

/**
 * The reason is always posted, as an empty string when the caller gives none. The result is true
 * only when a reply was parsed and its success field is true; a missing reply or a missing field
 * both give false.
 */
suspend fun updateAdminAdmissionStatusApi(id: Long, status: String, reason: String = ""): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("id", id)
        put("status", status)
        put("rejection_reason", reason)
    }
    val res = postAdminApi("$API_BASE/admissions/update-status", payload)
    res?.optBoolean("success", false) ?: false
}

/**
 * Only the admission id is posted. The raw parsed reply is handed back, or null on any failure,
 * and the caller reads success or any other fields from it.
 */
suspend fun registerAdminStudentFromAdmissionApi(admissionId: Long): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("id", admissionId)
    }
    postAdminApi("$API_BASE/admissions/register-student", payload)
}

/**
 * Uses the same request and parse pattern as the admission fetch. Three filters are URL-encoded
 * into the query: program, status and search. Program and status default to all, and search
 * defaults to empty.
 */
suspend fun fetchAdminStudentsApi(
    programFilter: String = "all",
    searchQuery: String = "",
    statusFilter: String = "all"
): List<AdminStudent> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminStudent>()
    try {
        val enc = java.net.URLEncoder.encode(searchQuery, "UTF-8")
        val urlStr = "$API_BASE/students?program=${java.net.URLEncoder.encode(programFilter, "UTF-8")}&status=${java.net.URLEncoder.encode(statusFilter, "UTF-8")}&search=$enc"
        val url = java.net.URL(urlStr)
        val conn = url.openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")
        
        // Only an exact 200 is parsed. Any other code, other 2xx codes included, leaves the list
        // empty.
        if (conn.responseCode == 200) {
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(text)
            val arr = json.optJSONArray("students") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                // courseId is null when the key is missing or holds JSON null, and is read with
                // optLong otherwise. Numeric fields default to zero and the id falls back to the
                // 1-based row position, so a sparse row still yields a student instead of failing
                // the list.
                list.add(
                    AdminStudent(
                        id = obj.optLong("id", i + 1L),
                        admissionNumber = obj.optString("admission_number", "DH-STU-${i + 1}"),
                        name = obj.optString("name", "Student"),
                        initials = obj.optString("initials", "DH"),
                        avatarColor = obj.optString("avatar_color", "#15803d"),
                        email = obj.optString("email", ""),
                        phone = obj.optString("phone", ""),
                        whatsapp = obj.optString("whatsapp", ""),
                        programType = obj.optString("program_type", "alim"),
                        programTypeLabel = obj.optString("program_type_label", "Alim"),
                        courseId = if (obj.isNull("course_id")) null else obj.optLong("course_id"),
                        courseName = obj.optString("course_name", "Unassigned"),
                        yearLevel = obj.optString("year_level", ""),
                        status = obj.optString("status", "active"),
                        portalState = obj.optString("portal_state", "full"),
                        portalLabel = obj.optString("portal_label", "Full Access"),
                        monthlyFee = obj.optDouble("monthly_fee", 0.0),
                        feeCurrency = obj.optString("fee_currency", "INR"),
                        symbol = obj.optString("symbol", "₹"),
                        manualEntry = obj.optBoolean("manual_entry", false),
                        feeStatus = obj.optString("fee_status", "Paid"),
                        attendancePct = obj.optInt("attendance_pct", 0),
                        createdAt = obj.optString("created_at", "")
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Fallback silently
    }
    list
}

// This part of the file loads one student's detail over HTTP and maps the returned JSON into the detail models.
suspend fun fetchAdminStudentDetailApi(studentId: Long): AdminStudentDetail? = withContext(Dispatchers.IO) {
    try {
        val url = URL("https://school-portal.example/api/admin/students/$studentId")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 9000
            readTimeout = 9000
            setRequestProperty("Accept", "application/json")
        }
        // A non-200 reply returns null at once, which is the same result a parse failure gives.
        if (conn.responseCode != 200) return@withContext null
        val body = conn.inputStream.bufferedReader().use { it.readText() }
        val root = JSONObject(body)
        // optBoolean reads a missing success key as false. The reply must therefore carry success
        // true for any detail to be built.
        if (!root.optBoolean("success")) return@withContext null

        // getJSONObject throws when student is missing, and the outer catch turns that into a null
        // result. fee_totals is optional and only feeds totalPaid and totalPending, which fall
        // back to 0.0 when it is absent.
        val s = root.getJSONObject("student")
        val ft = root.optJSONObject("fee_totals")

        // The section builders are local functions so they can read root. They run only when the
        // constructor arguments at the end are evaluated. An array element that is not an object
        // throws inside any of them, and that discards the whole detail, not just that section.
        fun fees(): List<AdminStudentFeeItem> {
            val arr = root.optJSONArray("fees") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentFeeItem(
                id = o.optLong("id"), month = o.optString("month"), monthYear = o.optInt("month_year"),
                amount = o.optDouble("amount", 0.0), currency = o.optString("currency","INR"), symbol = o.optString("symbol","₹"),
                status = o.optString("status","pending"), dueDate = o.optString("due_date","—"),
                paidAt = o.optString("paid_at","—"), paymentMethod = o.optString("payment_method","—"),
                transactionRef = o.optString("transaction_ref",""), notes = o.optString("notes","")
            )}}
        }
        // Completed and total lecture counts default to 0 through optInt. A missing
        // certificate_issued reads as false.
        fun playlists(): List<AdminStudentPlaylistItem> {
            val arr = root.optJSONArray("playlists") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentPlaylistItem(
                id = o.optLong("id"), playlistId = o.optLong("playlist_id"), title = o.optString("title","Playlist"),
                bookName = o.optString("book_name",""), completedLectures = o.optInt("completed_lectures"),
                totalLectures = o.optInt("total_lectures"), progressPercent = o.optDouble("progress_percent", 0.0),
                status = o.optString("status","not_started"), updatedAt = o.optString("updated_at","—"),
                certificateIssued = o.optBoolean("certificate_issued")
            )}}
        }

        // Returns null when the reply has no hifz object, so the detail can carry no hifz data at
        // all rather than an empty block. The performance and profile sub-objects are optional. d
        // falls back to its default when performance is absent or lacks the key, and each profile
        // field falls back through its elvis default. Example: with both missing, sabaqAvg is 0.0,
        // currentJuz is 1 and status is active.
        fun hifz(): AdminStudentHifzData? {
            val h = root.optJSONObject("hifz") ?: return null
            val perf = h.optJSONObject("performance")
            val prof = h.optJSONObject("profile")
            val sessArr = h.optJSONArray("sessions") ?: JSONArray()
            fun d(key: String, default: Double) = perf?.optDouble(key, default) ?: default
            // Each score is null when its key is absent or JSON null. This keeps an unscored
            // session distinct from a score of 0, while a missing mistake count reads as 0.
            val sessions = (0 until sessArr.length()).map { sessArr.getJSONObject(it).let { o -> AdminStudentHifzSessionItem(
                id = o.optLong("id"),
                sessionDate = o.optString("session_date", "—"),
                attendanceStatus = o.optString("attendance_status", "present"),
                sabaqPortion = o.optString("sabaq_portion", ""),
                sabqiPortion = o.optString("sabqi_portion", ""),
                manzilPortion = o.optString("manzil_portion", ""),
                newMemorizationScore = if (o.isNull("new_memorization_score")) null else o.optInt("new_memorization_score"),
                revisionScore = if (o.isNull("revision_score")) null else o.optInt("revision_score"),
                tajweedScore = if (o.isNull("tajweed_score")) null else o.optInt("tajweed_score"),
                fluencyScore = if (o.isNull("fluency_score")) null else o.optInt("fluency_score"),
                mistakeCount = o.optInt("mistake_count", 0),
                remarks = o.optString("remarks", "")
            )}}
            val reportArr = h.optJSONArray("reports") ?: JSONArray()
            val reports = (0 until reportArr.length()).map { reportArr.getJSONObject(it).let { o -> AdminStudentHifzReportItem(
                id = o.optLong("id"),
                reportType = o.optString("report_type", "Weekly"),
                sourcePeriod = o.optString("source_period", ""),
                reportText = o.optString("report_text", ""),
                generatedAt = o.optString("generated_at", "")
            )}}
            // sessionCount, reportCount and completionPercent come from the hifz object itself,
            // not from the sizes of the parsed sessions and reports lists, so the two can differ.
            return AdminStudentHifzData(
                sessionCount = h.optInt("session_count", 0),
                completionPercent = h.optDouble("completion_percent", 0.0),
                reportCount = h.optInt("report_count", 0),
                latestRemark = h.optString("latest_remark", ""),
                sabaqAvg = d("sabaq", 0.0),
                revisionAvg = d("revision", 0.0),
                tajweedAvg = d("tajweed", 0.0),
                fluencyAvg = d("fluency", 0.0),
                mistakesAvg = d("mistakes", 0.0),
                attendanceRate = d("attendance_rate", 0.0),
                teacherName = prof?.optString("teacher_name", "") ?: "",
                startDate = prof?.optString("start_date", "") ?: "",
                currentJuz = prof?.optInt("current_juz", 1) ?: 1,
                currentSurah = prof?.optString("current_surah", "") ?: "",
                currentAyahFrom = prof?.optInt("current_ayah_from", 1) ?: 1,
                currentAyahTo = prof?.optInt("current_ayah_to", 1) ?: 1,
                targetCompletionDate = prof?.optString("target_completion_date", "") ?: "",
                status = prof?.optString("status", "active") ?: "active",
                notes = prof?.optString("notes", "") ?: "",
                sessions = sessions,
                reports = reports
            )
        }

        // A missing title becomes an empty string. A missing is_shared counts as shared, and the
        // materials below treat it the same way.
        fun lectures(): List<AdminStudentLectureItem> {
            val arr = root.optJSONArray("lectures") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentLectureItem(
                id = o.optLong("id"),
                title = o.optString("title"),
                subject = o.optString("subject", ""),
                videoUrl = o.optString("video_url", ""),
                duration = o.optString("duration", ""),
                isShared = o.optBoolean("is_shared", true)
            )}}
        }

        // fileType defaults to PDF when the row has no file_type.
        fun materials(): List<AdminStudentMaterialItem> {
            val arr = root.optJSONArray("materials") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentMaterialItem(
                id = o.optLong("id"),
                title = o.optString("title"),
                subject = o.optString("subject", ""),
                fileUrl = o.optString("file_url", ""),
                fileType = o.optString("file_type", "PDF"),
                isShared = o.optBoolean("is_shared", true)
            )}}
        }

        // Each attendance row defaults to present, marked by a dash, when those keys are absent.
        fun attendance(): List<AdminStudentAttendanceItem> {
            val arr = root.optJSONArray("attendance") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentAttendanceItem(
                id = o.optLong("id"),
                date = o.optString("date", "—"),
                subject = o.optString("subject", "Manual attendance"),
                status = o.optString("status", "present"),
                markedBy = o.optString("marked_by", "—")
            )}}
        }

        // A message with no sender is attributed to student.
        fun chats(): List<AdminStudentChatItem> {
            val arr = root.optJSONArray("chats") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentChatItem(
                id = o.optLong("id"),
                sender = o.optString("sender", "student"),
                message = o.optString("message", ""),
                createdAt = o.optString("created_at", "")
            )}}
        }

        // obtainedMarks stays null for an exam without marks, and totalMarks defaults to 100.0. A
        // row that carries only a title therefore shows as ungraded, out of 100.
        fun exams(): List<AdminStudentExamItem> {
            val arr = root.optJSONArray("exams") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentExamItem(
                id = o.optLong("id"),
                title = o.optString("title"),
                subject = o.optString("subject", "—"),
                examDate = o.optString("exam_date", "—"),
                totalMarks = o.optDouble("total_marks", 100.0),
                obtainedMarks = if (o.isNull("obtained_marks")) null else o.optDouble("obtained_marks"),
                grade = o.optString("grade", "—"),
                remarks = o.optString("remarks", "")
            )}}
        }

        // The arguments are positional: id, icon, title, message, type, creation time and read
        // flag. This order must follow the constructor's parameter order.
        fun notifications(): List<AdminStudentNoticeItem> {
            val arr = root.optJSONArray("notifications") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentNoticeItem(o.optLong("id"), o.optString("icon", "🔔"), o.optString("title"), o.optString("message"), o.optString("type", "GENERAL"), o.optString("created_at", "—"), o.optBoolean("is_read", false)) }}
        }

        // Reads id and name pairs from the reply's courses array. A missing id is 0 and a missing
        // name is an empty string.
        fun courses(): List<AdminCourseOption> {
            val arr = root.optJSONArray("courses") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminCourseOption(o.optLong("id"), o.optString("name")) } }
        }

        // Student fields without a value default to blanks or fixed labels rather than failing.
        // lastLoginAt defaults to Never, and attendancePct is read as a double here, whereas the
        // list fetch reads it as an integer.
        AdminStudentDetail(
            id=s.optLong("id"), admissionNumber=s.optString("admission_number"), name =s.optString("name"),
            initials=s.optString("initials","DH"), avatarColor=s.optString("avatar_color","#15803d"),
            programType=s.optString("program_type","alim"), programTypeLabel=s.optString("program_type_label","Alim"),
            gender=s.optString("gender",""), dob=s.optString("dob",""), dobRaw=s.optString("dob_raw",""),
            email=s.optString("email",""), phone=s.optString("phone",""), whatsapp=s.optString("whatsapp",""),
            address=s.optString("address",""), country=s.optString("country",""), regionType=s.optString("region_type","india"),
            fatherName=s.optString("father_name",""), motherName=s.optString("mother_name",""), guardianPhone=s.optString("guardian_phone",""),
            courseId=if (s.isNull("course_id")) null else s.optLong("course_id"),
            courseName=s.optString("course_name","Unassigned"), yearLevel=s.optString("year_level",""),
            courseStartDate=s.optString("course_start_date",""), courseStatus=s.optString("course_status","active"),
            manualEntry=s.optBoolean("manual_entry",false), entryTypeLabel=s.optString("entry_type_label",""),
            status=s.optString("status","active"), portalState=s.optString("portal_state","full"),
            portalLabel=s.optString("portal_label","Full Access"), portalMessage=s.optString("portal_message",""),
            monthlyFee=s.optDouble("monthly_fee",0.0), feeCurrency=s.optString("fee_currency","INR"),
            symbol=s.optString("symbol","₹"), feeDueDayLabel=s.optString("fee_due_day_label",""),
            registeredBy=s.optString("registered_by",""), registeredAt=s.optString("registered_at",""),
            lastLoginAt=s.optString("last_login_at","Never"), tempPassword=s.optString("temp_password",""),
            passwordChanged=s.optBoolean("password_changed",false), attendancePct=s.optDouble("attendance_pct",0.0),
            totalPaid=ft?.optDouble("total_paid",0.0) ?: 0.0, totalPending=ft?.optDouble("total_pending",0.0) ?: 0.0,
            fees=fees(), playlists=playlists(), hifz=hifz(), lectures=lectures(), materials=materials(), attendance=attendance(), chats=chats(), exams=exams(), notifications=notifications(), courses=courses()
        )
    } catch (e: Exception) { null }
}

// Student and student-fee admin API calls, each run on the IO dispatcher.

suspend fun toggleAdminStudentStatusApi(id: Long, targetStatus: String? = null): Boolean = withContext(Dispatchers.IO) {
    // targetStatus is added only when it is neither null nor blank, so such a call posts just the
    // id.
    val payload = JSONObject().apply {
        put("id", id)
        if (!targetStatus.isNullOrBlank()) put("status", targetStatus)
    }
    val response = postAdminApi("https://portal.example/api/admin/students/toggle-status", payload)
    // The result is true only for a parsed reply whose success is true. Comparing with == true
    // maps both null and false to false.
    response?.optBoolean("success") == true
}

/**
 * The caller's payload is posted unchanged, so the field names inside it are up to the caller. The
 * parsed reply, or null, is returned.
 */
suspend fun createAdminStudentApi(payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/students/store", payload)
}

suspend fun updateAdminStudentApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/students/$studentId/update", payload)
}

/**
 * The student id travels in the path, and the body carries only course_id.
 */
suspend fun assignAdminStudentCourseApi(studentId: Long, courseId: Long): JSONObject? = withContext(Dispatchers.IO) {
    val endpoint = "https://portal.example/api/admin/students/$studentId/assign-course"
    val payload = JSONObject().put("course_id", courseId)
    postAdminApi(endpoint, payload)
}

suspend fun deleteAdminStudentApi(studentId: Long): Boolean = withContext(Dispatchers.IO) {
    // The body is an empty object because the student id is already in the path.
    val response = postAdminApi("https://portal.example/api/admin/students/$studentId/delete", JSONObject())
    response?.optBoolean("success") == true
}

suspend fun resendAdminStudentWelcomeApi(studentId: Long): JSONObject? = withContext(Dispatchers.IO) {
    // Empty body as well; the id in the path identifies the student, and the reply is returned as
    // parsed.
    postAdminApi("https://portal.example/api/admin/students/$studentId/resend-welcome", JSONObject())
}

suspend fun addAdminStudentFeeApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/students/$studentId/fees/add", payload)
}

/**
 * payment_method defaults to cash. transaction_ref is included only when the reference is not
 * blank, so a plain cash payment posts a single field.
 */
suspend fun markAdminStudentFeePaidApi(feeId: Long, method: String = "cash", ref: String = ""): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("payment_method", method)
        if (ref.isNotBlank()) put("transaction_ref", ref)
    }
    postAdminApi("https://portal.example/api/admin/students/fees/$feeId/mark-paid", payload)
}

suspend fun deleteAdminStudentFeeApi(feeId: Long): Boolean = withContext(Dispatchers.IO) {
    // Fee ids travel in the path for this call and the reminder below, so both bodies are empty.
    val response = postAdminApi("https://portal.example/api/admin/students/fees/$feeId/delete", JSONObject())
    response?.optBoolean("success") == true
}

suspend fun remindAdminStudentFeeApi(feeId: Long): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/students/fees/$feeId/reminder", JSONObject())
}

/**
 * send_emails is sent as a JSON boolean and defaults to true. Callers must pass false explicitly
 * to leave it off.
 */
suspend fun bulkGenerateAdminFeesApi(month: String, sendEmails: Boolean = true): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("month", month)
        put("send_emails", sendEmails)
    }
    postAdminApi("https://portal.example/api/admin/students/fees/bulk-generate", payload)
}

suspend fun deleteAdminStudentHifzSessionApi(studentId: Long, sessionId: Long): Boolean = withContext(Dispatchers.IO) {
    // Both the student id and the session id go into the path. The body is empty, and the result
    // is the reply's success flag, false when nothing could be parsed.
    val url = "https://school-portal.example/api/admin/students/$studentId/hifz/sessions/$sessionId/delete"
    val json = postAdminApi(url, JSONObject())
    json?.optBoolean("success", false) ?: false
}

/**
 * A reply other than 200 returns the empty list. Rows missing student_id default to 1, and rows
 * missing admission_number get the same fixed placeholder, so every such row points at the same
 * student id.
 */
suspend fun fetchAdminStudentMessagesApi(): List<AdminStudentChat> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminStudentChat>()
    try {
        val connection = URL("https://school-portal.example/api/admin/students/messages").openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 9000
        connection.readTimeout = 9000
        connection.setRequestProperty("Accept", "application/json")
        if (connection.responseCode != 200) return@withContext list
        // UTF-8 is named explicitly here. The fetchers that call bufferedReader() without an
        // argument also decode UTF-8, since that is the Kotlin default.
        val body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val array = JSONObject(body).optJSONArray("messages") ?: JSONArray()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            // The arguments are positional: id, student id, student name, admission number,
            // sender, message, unread flag and creation time. This order must follow the
            // constructor's parameter order.
            list.add(
                AdminStudentChat(
                    item.optLong("id", i + 1L),
                    item.optLong("student_id", 1L),
                    item.optString("student_name", "Student"),
                    item.optString("admission_number", "DH-STU-1"),
                    item.optString("sender", "student"),
                    item.optString("message", ""),
                    item.optBoolean("is_unread", false),
                    item.optString("created_at", "")
                )
            )
        }
    } catch (e: Exception) {
        // Failures yield whatever was parsed so far
    }
    list
}

suspend fun replyAdminStudentMessageApi(studentId: Long, message: String): Boolean = withContext(Dispatchers.IO) {
    val url = "https://school-portal.example/api/admin/students/messages/reply"
    val payload = JSONObject().apply {
        put("student_id", studentId)
        put("message", message)
    }
    // The student id and the message text are the only fields posted. True only when the reply's
    // success is true.
    val json = postAdminApi(url, payload)
    json?.optBoolean("success", false) ?: false
}

suspend fun fetchAdminCertificatesApi(): List<AdminCertificate> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminCertificate>()
    try {
        val connection = URL("https://school-portal.example/api/admin/certificates").openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 9000
        connection.readTimeout = 9000
        connection.setRequestProperty("Accept", "application/json")
        if (connection.responseCode != 200) return@withContext list
        val body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val array = JSONObject(body).optJSONArray("certificates") ?: JSONArray()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            // The arguments are positional. student_name falls back first to the row's remarks and
            // then to Student; for example, a row with remarks Final term and no student_name
            // shows Final term. Grade and verification status default to A+ and verified.
            list.add(
                AdminCertificate(
                    item.optLong("id", i + 1L),
                    item.optLong("student_id", 1L),
                    item.optString("student_name", item.optString("remarks", "Student")),
                    item.optString("certificate_number", "DH-CERT"),
                    item.optString("program_name", "Alim Course"),
                    item.optString("grade", "A+"),
                    item.optString("verification_status", "verified"),
                    item.optString("issued_date", "")
                )
            )
        }
    } catch (e: Exception) {
        // Failures yield whatever was parsed so far
    }
    list
}

/**
 * All four certificate fields are always posted, as given. The result is the reply's success flag.
 */
suspend fun storeAdminCertificateApi(studentName: String, programName: String, certNumber: String, grade: String): Boolean = withContext(Dispatchers.IO) {
    val url = "https://school-portal.example/api/admin/certificates/store"
    val payload = JSONObject().apply {
        put("student_name", studentName)
        put("program_name", programName)
        put("certificate_number", certNumber)
        put("grade", grade)
    }
    val json = postAdminApi(url, payload)
    json?.optBoolean("success", false) ?: false
}

suspend fun toggleAdminCertificateStatusApi(id: Long): Boolean = withContext(Dispatchers.IO) {
    val url = "https://school-portal.example/api/admin/certificates/toggle-status"
    // Only the certificate id is posted; the body is built in one expression with put, which
    // returns the same object.
    val json = postAdminApi(url, JSONObject().put("id", id))
    json?.optBoolean("success", false) ?: false
}

/**
 * Delegates to the full fetch and keeps only the playlists. It therefore shares that call's
 * failure behaviour and returns whatever playlists were parsed before an error.
 */
suspend fun fetchAdminPlaylistsApi(): List<AdminPlaylist> = withContext(Dispatchers.IO) {
    fetchAdminPlaylistsFullApi().playlists
}

// Suspend calls that fetch the admin playlists and create, delete and extend them.
// Each call runs on the IO dispatcher.



suspend fun fetchAdminPlaylistsFullApi(): AdminPlaylistsPayload = withContext(Dispatchers.IO) {
    // The three lists are created before the request. That way the non-200 early return, the catch
    // and the normal path can all build a payload from whatever they hold.
    val playlists = mutableListOf<AdminPlaylist>()
    val courses = mutableListOf<AdminCourseOption>()
    val students = mutableListOf<AdminStudentOption>()
    try {
        val connection = URL("https://portal.example/api/admin/playlists").openConnection() as HttpURLConnection
        connection.apply {
            requestMethod = "GET"
            connectTimeout = 9000
            readTimeout = 9000
            setRequestProperty("Accept", "application/json")
        }
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext AdminPlaylistsPayload(playlists, courses, students)
        val body = connection.inputStream.bufferedReader().use { it.readText() }
        val json = JSONObject(body)
        val playlistArray = json.optJSONArray("playlists") ?: JSONArray()
        for (index in 0 until playlistArray.length()) {
            val item = playlistArray.getJSONObject(index)
            // Lectures and assignments are parsed for each playlist before the playlist itself is
            // added. An exception in either discards that playlist and stops all parsing, which
            // also leaves courses and students empty, because they are read afterwards.
            val lectureArray = item.optJSONArray("lectures") ?: JSONArray()
            val lectures = mutableListOf<AdminPlaylistLecture>()
            for (lectureIndex in 0 until lectureArray.length()) {
                val row = lectureArray.getJSONObject(lectureIndex)
                // The lecture id and title fall back to the 1-based position within the playlist,
                // so a second untitled lecture gets id 2 and the title Lesson 2. duration defaults
                // to 0.
                lectures.add(AdminPlaylistLecture(row.optLong("id", lectureIndex + 1L), row.optString("title", "Lesson ${lectureIndex + 1}"), row.optString("youtube_video_id", ""), row.optString("youtube_url", ""), row.optString("status", "published"), row.optInt("duration", 0)))
            }
            val assignmentArray = item.optJSONArray("assignments") ?: JSONArray()
            val assignments = mutableListOf<AdminPlaylistAssignment>()
            for (assignmentIndex in 0 until assignmentArray.length()) {
                val row = assignmentArray.getJSONObject(assignmentIndex)
                // With type and target missing, an assignment reads as all_students with the
                // target All Students. A missing id is 0.
                assignments.add(AdminPlaylistAssignment(row.optLong("id"), row.optString("assignment_type", "all_students"), row.optString("target", "All Students"), row.optString("assigned_at", "")))
            }
            // total_lectures defaults to the number of lectures parsed, so a reply without the
            // count still reports the length of the list.
            playlists.add(AdminPlaylist(item.optLong("id", index + 1L), item.optString("title", "Course Playlist"), item.optString("description", ""), item.optString("category", "Islamic Studies"), item.optString("status", "published"), item.optInt("total_lectures", lectures.size), item.optString("created_at", ""), lectures, assignments))
        }
        val courseArray = json.optJSONArray("courses") ?: JSONArray()
        for (index in 0 until courseArray.length()) {
            val item = courseArray.getJSONObject(index)
            // Courses and students below are simple option lists. Missing ids read as 0, and
            // missing names take fixed labels.
            courses.add(AdminCourseOption(item.optLong("id"), item.optString("name", "Course")))
        }
        val studentArray = json.optJSONArray("students") ?: JSONArray()
        for (index in 0 until studentArray.length()) {
            val item = studentArray.getJSONObject(index)
            students.add(AdminStudentOption(item.optLong("id"), item.optString("name", "Student"), item.optString("admission_number", "")))
        }
    } catch (_: Exception) {
    }
    // Reached both on success and after the catch, so a failure partway through returns partially
    // filled lists rather than null.
    AdminPlaylistsPayload(playlists, courses, students)
}



suspend fun createAdminPlaylistApi(title: String, category: String, description: String): JSONObject? =
    withContext(Dispatchers.IO) {
        // Title, category and description are all posted as given, blanks included. The parsed
        // reply, or null, is returned.
        postAdminApi("https://portal.example/api/admin/playlists/store", JSONObject().apply {
            put("title", title)
            put("category", category)
            put("description", description)
        })
    }



suspend fun deleteAdminPlaylistApi(playlistId: Long): JSONObject? =
    withContext(Dispatchers.IO) { postAdminApi("https://portal.example/api/admin/playlists/$playlistId/delete", JSONObject()) }



suspend fun addAdminLectureApi(playlistId: Long, title: String, youtubeUrl: String, duration: Int, notes: String): JSONObject? =
    withContext(Dispatchers.IO) {
        // duration is posted under the key duration_minutes, alongside the title, the video
        // address and the notes.
        postAdminApi("https://portal.example/api/admin/playlists/$playlistId/lectures", JSONObject().apply {
            put("title", title)
            put("youtube_url", youtubeUrl)
            put("duration_minutes", duration)
            put("notes", notes)
        })
    }



suspend fun deleteAdminLectureApi(playlistId: Long, lectureId: Long): JSONObject? =
    withContext(Dispatchers.IO) { postAdminApi("https://portal.example/api/admin/playlists/$playlistId/lectures/$lectureId/delete", JSONObject()) }



suspend fun addAdminAssignmentApi(playlistId: Long, type: String, courseId: Long?, studentId: Long?): JSONObject? =
    withContext(Dispatchers.IO) {
        // course_id and student_id are each added only when non-null, so the body carries
        // whichever target the caller supplies. Example: passing both as null posts only
        // assignment_type.
        postAdminApi("https://portal.example/api/admin/playlists/$playlistId/assignments", JSONObject().apply {
            put("assignment_type", type)
            if (courseId != null) put("course_id", courseId)
            if (studentId != null) put("student_id", studentId)
        })
    }

suspend fun deleteAdminAssignmentApi(playlistId: Long, assignmentId: Long): JSONObject? = withContext(Dispatchers.IO) {
    // Both ids are in the path. The reply is returned as parsed.
    postAdminApi("https://portal.example/api/admin/playlists/$playlistId/assignments/$assignmentId/delete", JSONObject())
}

suspend fun generateAdminSummaryApi(playlistId: Long, lectureId: Long): JSONObject? = withContext(Dispatchers.IO) {
    // Generation is requested for one lecture by its playlist and lecture ids. The body is empty,
    // and the reply, or null, goes back to the caller.
    postAdminApi("https://portal.example/api/admin/playlists/$playlistId/lectures/$lectureId/generate-summary", JSONObject())
}

suspend fun generateAdminQuizApi(playlistId: Long, lectureId: Long): JSONObject? = withContext(Dispatchers.IO) {
    // Same request shape as the summary call above, against the quiz endpoint.
    postAdminApi("https://portal.example/api/admin/playlists/$playlistId/lectures/$lectureId/generate-quiz", JSONObject())
}

/**
 * A reply other than 200 leaves the list empty. An exception keeps the courses already added.
 */
suspend fun fetchAdminCoursesApi(): List<AdminCourse> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminCourse>()
    try {
        val url = URL("https://portal.example/api/admin/courses")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")

        if (conn.responseCode == 200) {
            val resp = conn.inputStream.bufferedReader().use { it.readText() }
            val root = JSONObject(resp)
            val arr = root.optJSONArray("courses") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val item = arr.getJSONObject(i)
                val dur = item.optInt("duration_months", 0)
                // Builds a label used only when the row has no duration string. Whole years use
                // integer division: 18 months becomes 1 Years, 24 becomes 2 Years, and 6 becomes 6
                // Months. A missing duration_months gives 0 Months.
                val durStr = if (dur >= 12) "${dur / 12} Years" else "$dur Months"
                
                list.add(
                    AdminCourse(
                        id = item.optLong("id", i.toLong() + 1),
                        title = item.optString("name", item.optString("title", "Course")),
                        category = item.optString("category", ""),
                        duration = item.optString("duration", durStr),
                        feeInr = item.optDouble("fee_inr", 0.0),
                        feeUsd = item.optDouble("fee_usd", 0.0),
                        status = item.optString("status", "active")
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Ignored
    }
    list
}

suspend fun toggleAdminCourseStatusApi(id: Long): Boolean = withContext(Dispatchers.IO) {
    // Posts only the id and returns the success flag; the product toggle below has the same shape.
    val payload = JSONObject().put("id", id)
    val response = postAdminApi("https://portal.example/api/admin/courses/toggle-status", payload)
    response?.optBoolean("success", false) ?: false
}

suspend fun toggleAdminProductStatusApi(id: Long): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject().put("id", id)
    val response = postAdminApi("https://portal.example/api/admin/products/toggle-status", payload)
    response?.optBoolean("success", false) ?: false
}

/**
 * A reply other than 200 leaves the list empty. An exception keeps the products already added.
 */
suspend fun fetchAdminProductsApi(): List<AdminProduct> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminProduct>()
    try {
        val url = URL("https://portal.example/api/admin/products")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")

        if (conn.responseCode == 200) {
            val resp = conn.inputStream.bufferedReader().use { it.readText() }
            val root = JSONObject(resp)
            val arr = root.optJSONArray("products") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val item = arr.getJSONObject(i)
                list.add(
                    AdminProduct(
                        id = item.optLong("id", i.toLong() + 1),
                        title = item.optString("title", "Product"),
                        category = item.optString("category", ""),
                        priceInr = item.optDouble("sale_price_inr", item.optDouble("price_inr", 0.0)),
                        priceUsd = item.optDouble("sale_price_usd", item.optDouble("price_usd", 0.0)),
                        type = item.optString("type", "book"),
                        stock = item.optInt("stock_quantity", 0),
                        status = item.optString("status", "active")
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Ignored
    }
    list
}

/**
 * A reply other than 200 returns a new empty list. An exception returns out, which holds the
 * customers added before it, because the catch yields that same list.
 */
suspend fun fetchAdminCustomersApi(): List<AdminCustomer> = withContext(Dispatchers.IO) {
    val out = ArrayList<AdminCustomer>()
    return@withContext try {
        val connection = URL("https://portal.example/api/admin/customers")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 9000
        connection.readTimeout = 9000
        connection.setRequestProperty("Accept", "application/json")

        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            return@withContext emptyList<AdminCustomer>()
        }

        val raw = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val json = JSONObject(raw)
        val arr = json.optJSONArray("customers") ?: JSONArray()

        for (i in 0 until arr.length()) {
            val row = arr.getJSONObject(i)
            out.add(
                AdminCustomer(
                    id = row.optLong("id", (i + 1).toLong()),
                    name = row.optString("name", "Customer"),
                    email = row.optString("email", ""),
                    phone = row.optString("phone", ""),
                    city = row.optString("city", ""),
                    state = row.optString("state", ""),
                    totalOrders = row.optInt("total_orders", 0),
                    totalSpent = row.optDouble("total_spent", 0.0),
                    createdAt = row.optString("created_at", "")
                )
            )
        }

        out
    } catch (_: Exception) {
        out
    }
}

/**
 * Follows the same pattern as the customer fetch: a new empty list for a reply other than 200, and
 * the rows parsed so far after an exception.
 */
suspend fun fetchAdminReviewsApi(): List<AdminReview> = withContext(Dispatchers.IO) {
    val out = ArrayList<AdminReview>()
    return@withContext try {
        val connection = URL("https://portal.example/api/admin/reviews")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 9000
        connection.readTimeout = 9000
        connection.setRequestProperty("Accept", "application/json")

        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            return@withContext emptyList<AdminReview>()
        }

        val raw = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val json = JSONObject(raw)
        val arr = json.optJSONArray("reviews") ?: JSONArray()
        for (i in 0 until arr.length()) {
            val row = arr.getJSONObject(i)
            // A missing rating reads as 5. In the featured test, an integer 1 passes the first
            // check, while a boolean true fails it and passes the second. A 0, a false or a
            // missing key gives false.
            out.add(
                AdminReview(
                    id = row.optLong("id", (i + 1).toLong()),
                    name = row.optString("name", "Reviewer"),
                    rating = row.optInt("rating", 5),
                    review = row.optString("review", ""),
                    courseName = row.optString("course_name", "Example Academy"),
                    status = row.optString("status", "approved"),
                    // is_featured may arrive either as 0/1 or as a boolean
                    isFeatured = (row.optInt("is_featured", 0) == 1) || row.optBoolean("is_featured", false),
                    createdAt = row.optString("created_at", "")
                )
            )
        }
        out
    } catch (_: Exception) {
        out
    }
}

/**
 * The id, the status and the featured flag are always posted together. True only when the reply's
 * success is true.
 */
suspend fun updateAdminReviewStatusApi(id: Long, status: String, isFeatured: Boolean): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject()
    payload.put("id", id)
    payload.put("status", status)
    payload.put("is_featured", isFeatured)
    val json = postAdminApi("https://portal.example/api/admin/reviews/update-status", payload)
    return@withContext json?.optBoolean("success", false) == true
}

suspend fun fetchAdminNewsletterApi(): AdminNewsletterData = withContext(Dispatchers.IO) {
    // A reply other than 200 and any failure outside the subscriber loop both return zero totals
    // with no subscribers.
    return@withContext try {
        val connection = URL("https://portal.example/api/admin/newsletter")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 9000
        connection.readTimeout = 9000
        connection.setRequestProperty("Accept", "application/json")

        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            return@withContext AdminNewsletterData(0, 0, 0, emptyList())
        }

        val raw = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val v = JSONObject(raw)
        // A missing totals object becomes an empty one, so all three counts read as 0. The totals
        // come from the server and are not recomputed from the subscriber list.
        val totals = v.optJSONObject("totals") ?: JSONObject()
        val total = totals.optInt("total", 0)
        val india = totals.optInt("india", 0)
        val intl = totals.optInt("intl", 0)

        val list = ArrayList<AdminNewsletterSubscriber>()
        // The totals are read before this loop, so a malformed subscriber row cannot lose them.
        try {
            val subs = v.optJSONArray("subscribers") ?: JSONArray()
            for (i in 0 until subs.length()) {
                val row = subs.getJSONObject(i)
                list.add(
                    AdminNewsletterSubscriber(
                        id = row.optLong("id", (i + 1).toLong()),
                        email = row.optString("email", ""),
                        country = row.optString("country", "India"),
                        createdAt = row.optString("created_at", "")
                    )
                )
            }
        } catch (_: Exception) {
            // keep the totals and the subscribers read so far
        }

        AdminNewsletterData(
            total = total,
            india = india,
            intl = intl,
            subscribers = list
        )
    } catch (_: Exception) {
        AdminNewsletterData(0, 0, 0, emptyList())
    }
}

// Suspend calls that fetch and update admin contacts and AI chat sessions over HTTP.

suspend fun fetchAdminContactsApi(): List<AdminContact> {
    return withContext(Dispatchers.IO) {
        val contacts = mutableListOf<AdminContact>()
        try {
            val endpoint = "https://school-portal.example/api/admin/contacts"
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 9000
            connection.readTimeout = 9000
            connection.setRequestProperty("Accept", "application/json")

            if (connection.responseCode == 200) {
                val rawResponse = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(rawResponse)
                val array = json.optJSONArray("contacts") ?: JSONArray()
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    // read_at decides the unread state. A missing or JSON-null read_at gives an
                    // empty string, which sets isUnread and, when the reply has no status, a
                    // status of unread. Example: a timestamp in read_at with no status yields
                    // status read and isUnread false.
                    val readAt = if (obj.isNull("read_at")) "" else obj.optString("read_at", "")
                    contacts.add(
                        AdminContact(
                            id = obj.optLong("id", i + 1L),
                            name = obj.optString("name", "Inquirer"),
                            email = obj.optString("email", ""),
                            subject = obj.optString("subject_label", obj.optString("subject", "General Inquiry")),
                            message = obj.optString("message", ""),
                            status = obj.optString("status", if (readAt.isBlank()) "unread" else "read"),
                            isUnread = readAt.isBlank(),
                            createdAt = obj.optString("created_at", "")
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Keep returning collected list on failures
        }
        contacts
    }
}

suspend fun markAdminContactReadApi(id: Long): Boolean {
    return withContext(Dispatchers.IO) {
        // Only the id is posted. The result is the reply's success flag, false when no reply was
        // parsed.
        val payload = JSONObject().apply {
            put("id", id)
        }
        val response = postAdminApi("https://school-portal.example/api/admin/contacts/mark-read", payload)
        response?.optBoolean("success", false) ?: false
    }
}

suspend fun replyAdminContactApi(id: Long, reply: String): Boolean {
    return withContext(Dispatchers.IO) {
        // The id and the reply text are posted together. True only when the reply's success is
        // true.
        val payload = JSONObject().apply {
            put("id", id)
            put("reply", reply)
        }
        val response = postAdminApi("https://school-portal.example/api/admin/contacts/reply", payload)
        response?.optBoolean("success", false) ?: false
    }
}

suspend fun deleteAdminContactApi(id: Long): Boolean {
    return withContext(Dispatchers.IO) {
        val payload = JSONObject().apply {
            // Only the id is posted, to the delete endpoint. The result follows the same success
            // rule.
            put("id", id)
        }
        val response = postAdminApi("https://school-portal.example/api/admin/contacts/delete", payload)
        response?.optBoolean("success", false) ?: false
    }
}

/**
 * A reply other than 200 leaves the list empty. An exception keeps the chats already added, though
 * a chat whose transcript throws is dropped.
 */
suspend fun fetchAdminAiChatsApi(): List<AdminAiChat> {
    return withContext(Dispatchers.IO) {
        val chats = mutableListOf<AdminAiChat>()
        try {
            val endpoint = "https://school-portal.example/api/admin/ai-chats"
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 9000
            connection.readTimeout = 9000
            connection.setRequestProperty("Accept", "application/json")

            if (connection.responseCode == 200) {
                val rawResponse = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(rawResponse)
                val array = json.optJSONArray("ai_chats") ?: JSONArray()
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    // The transcript is parsed before the chat is built so that its size can serve
                    // as the default question count. Example: a chat with three transcript entries
                    // and no questions_count reports 3.
                    val transcriptArray = obj.optJSONArray("transcript") ?: JSONArray()
                    val transcript = mutableListOf<AdminAiChatMessage>()
                    for (j in 0 until transcriptArray.length()) {
                        val tObj = transcriptArray.getJSONObject(j)
                        transcript.add(
                            AdminAiChatMessage(
                                role = tObj.optString("role", "user"),
                                content = tObj.optString("content", ""),
                                senderType = tObj.optString("sender_type", tObj.optString("role", "user")),
                                timestamp = tObj.optString("timestamp", "")
                            )
                        )
                    }
                    chats.add(
                        AdminAiChat(
                            id = obj.optLong("id", i + 1L),
                            name = obj.optString("name", "Visitor Session"),
                            email = obj.optString("email", ""),
                            phone = obj.optString("phone", ""),
                            subject = obj.optString("subject", "General Enquiry"),
                            rating = obj.optInt("feedback_rating", 0),
                            feedbackComment = obj.optString("feedback_comment", ""),
                            questionsCount = obj.optInt("questions_count", transcript.size),
                            createdAt = obj.optString("created_at", ""),
                            transcript = transcript,
                            status = obj.optString("status", "ai"),
                            takenOverBy = obj.optString("taken_over_by", ""),
                            unreadForAdmin = obj.optBoolean("unread_for_admin", false),
                            lastMessagePreview = obj.optString("last_message_preview", ""),
                            lastMessageAt = obj.optString("last_message_at", "")
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Keep returning collected list on failures
        }
        chats
    }
}

/**
 * adminName has a fixed default that is posted when the caller passes none. The chat id and the
 * name are the only fields.
 */
suspend fun takeoverAiChatApi(chatId: Long, adminName: String = "Omar Haddad"): Boolean {
    return withContext(Dispatchers.IO) {
        val payload = JSONObject().apply {
            put("id", chatId)
            put("admin_name", adminName)
        }
        val response = postAdminApi("https://school-portal.example/api/admin/ai-chats/takeover", payload)
        response?.optBoolean("success", false) ?: false
    }
}

suspend fun resumeAiChatApi(chatId: Long): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("id", chatId)
    }
    // Only the chat id is posted. Comparing with == true makes a null reply, a missing field and
    // false all return false.
    postAdminApi("https://portal.example/api/admin/ai-chats/resume-ai", payload)?.optBoolean("success", false) == true
}

/**
 * The message and the admin name are posted with the chat id. adminName has its own fixed default.
 */
suspend fun sendAdminAiChatReplyApi(chatId: Long, message: String, adminName: String = "Yusuf Rahman"): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("id", chatId)
        put("message", message)
        put("admin_name", adminName)
    }
    postAdminApi("https://portal.example/api/admin/ai-chats/reply", payload)?.optBoolean("success", false) == true
}

/**
 * Returns the unread count paired with recent alert rows. This call uses 7-second timeouts,
 * shorter than the 9 seconds used elsewhere.
 */
suspend fun fetchAdminAiChatAlertsApi(): Pair<Int, List<AdminAiChatAlert>> = withContext(Dispatchers.IO) {
    val alerts = mutableListOf<AdminAiChatAlert>()
    var unreadCount = 0
    try {
        val url = URL("https://portal.example/api/admin/ai-chats/alerts")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 7000
        conn.readTimeout = 7000
        conn.setRequestProperty("Accept", "application/json")
        if (conn.responseCode == HttpURLConnection.HTTP_OK) {
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(text)
            // unread_count is read before the rows are parsed in their own try. A malformed row
            // therefore keeps the count. Only an exception before this point, in the connection or
            // the top-level parse, sends control to the outer catch, which resets the count to 0
            // while alerts stay empty.
            unreadCount = json.optInt("unread_count", 0)
            // A malformed row keeps the count and the rows read so far
            try {
                // recent_chats is preferred. alerts is read only when recent_chats is absent or
                // not an array, and an empty array is used when neither exists.
                val rows = json.optJSONArray("recent_chats") ?: json.optJSONArray("alerts") ?: JSONArray()
                for (i in 0 until rows.length()) {
                    val item = rows.getJSONObject(i)
                    alerts.add(
                        AdminAiChatAlert(
                            item.optLong("id", 0L),
                            item.optString("name", "Visitor"),
                            item.optString("status", "ai"),
                            item.optBoolean("unread", false),
                            item.optString("last_message_preview", ""),
                            item.optString("last_message_at", "")
                        )
                    )
                }
            } catch (_: Exception) {
            }
        }
    } catch (_: Exception) {
        unreadCount = 0
    }
    // The count comes first in the pair. It comes from unread_count and is not the number of rows
    // parsed.
    unreadCount to alerts
}

// Live-alert and QR-payment fetchers of the admin portal. Each one calls the server on the
// IO dispatcher and parses the JSON reply into its data classes; on any failure the defaults are returned.
suspend fun fetchAdminLiveAlertsApi(): AdminLiveAlertsData = withContext(Dispatchers.IO) {
    // fallback is the default-constructed data. Any reply other than 200 and any exception return
    // it whole, so, unlike most list fetchers, a late parse error discards every section already
    // read.
    val fallback = AdminLiveAlertsData()
    try {
        val connection = (URL("https://sampleacademy.example/api/admin/live-alerts").openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 7000
            readTimeout = 7000
            setRequestProperty("Accept", "application/json")
        }
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext fallback
        val text = connection.inputStream.bufferedReader().use { it.readText() }
        val json = JSONObject(text)
        
        // Chat alerts accept either key, as in the alert fetch above: recent_chats first, then
        // alerts.
        val chatsArr = json.optJSONArray("recent_chats") ?: json.optJSONArray("alerts") ?: JSONArray()
        val chatAlerts = mutableListOf<AdminAiChatAlert>()
        for (i in 0 until chatsArr.length()) {
            val obj = chatsArr.getJSONObject(i)
            chatAlerts.add(
                AdminAiChatAlert(
                    id = obj.optLong("id", 0L),
                    name = obj.optString("name", "Visitor"),
                    status = obj.optString("status", "ai"),
                    unread = obj.optBoolean("unread", false),
                    lastMessagePreview = obj.optString("last_message_preview", ""),
                    lastMessageAt = obj.optString("last_message_at", "")
                )
            )
        }

        // Admission, demo, contact and visitor arrays are each optional, and a missing one becomes
        // an empty list. Their rows fall back to fixed labels and an id of 0.
        val admissionsArr = json.optJSONArray("admissions") ?: JSONArray()
        val admissionAlerts = mutableListOf<AdminAdmissionAlertItem>()
        for (i in 0 until admissionsArr.length()) {
            val obj = admissionsArr.getJSONObject(i)
            admissionAlerts.add(
                AdminAdmissionAlertItem(
                    id = obj.optLong("id", 0L),
                    admissionNumber = obj.optString("admission_number", ""),
                    name = obj.optString("name", "Applicant"),
                    courseName = obj.optString("course_name", "Course"),
                    email = obj.optString("email", ""),
                    mobile = obj.optString("mobile", ""),
                    country = obj.optString("country", "India"),
                    city = obj.optString("city", ""),
                    status = obj.optString("status", "submitted"),
                    createdAt = obj.optString("created_at", "")
                )
            )
        }

        val demosArr = json.optJSONArray("demo_requests") ?: JSONArray()
        val demoAlerts = mutableListOf<AdminDemoAlertItem>()
        for (i in 0 until demosArr.length()) {
            val obj = demosArr.getJSONObject(i)
            demoAlerts.add(
                AdminDemoAlertItem(
                    id = obj.optLong("id", 0L),
                    name = obj.optString("name", "Demo Learner"),
                    phone = obj.optString("phone", ""),
                    email = obj.optString("email", ""),
                    preferredCourse = obj.optString("preferred_course", ""),
                    status = obj.optString("status", "active"),
                    createdAt = obj.optString("created_at", "")
                )
            )
        }

        val contactsArr = json.optJSONArray("contacts") ?: JSONArray()
        val contactAlerts = mutableListOf<AdminContactAlertItem>()
        for (i in 0 until contactsArr.length()) {
            val obj = contactsArr.getJSONObject(i)
            contactAlerts.add(
                AdminContactAlertItem(
                    id = obj.optLong("id", 0L),
                    name = obj.optString("name", "Visitor"),
                    email = obj.optString("email", ""),
                    phone = obj.optString("phone", ""),
                    subject = obj.optString("subject", "Enquiry"),
                    message = obj.optString("message", ""),
                    isUnread = obj.optBoolean("is_unread", false),
                    createdAt = obj.optString("created_at", "")
                )
            )
        }

        val visitorsArr = json.optJSONArray("active_visitors") ?: JSONArray()
        val visitorAlerts = mutableListOf<AdminVisitorAlertItem>()
        for (i in 0 until visitorsArr.length()) {
            val obj = visitorsArr.getJSONObject(i)
            visitorAlerts.add(
                AdminVisitorAlertItem(
                    id = obj.optLong("id", 0L),
                    sessionId = obj.optString("session_id", ""),
                    platform = obj.optString("platform", "web"),
                    pageUrl = obj.optString("page_url", ""),
                    pageTitle = obj.optString("page_title", "Sample Academy Online"),
                    country = obj.optString("country", "India"),
                    city = obj.optString("city", ""),
                    lastActiveAt = obj.optString("last_active_at", "Just now")
                )
            )
        }

        // The counts are read from separate top-level fields, not from the sizes of the parsed
        // lists, so a badge count can differ from the number of rows shown.
        AdminLiveAlertsData(
            totalUnreadAlerts = json.optInt("total_unread_alerts", 0),
            unreadChatsCount = json.optInt("unread_chats_count", 0),
            newAdmissionsCount = json.optInt("new_admissions_count", 0),
            newDemosCount = json.optInt("new_demos_count", 0),
            newContactsCount = json.optInt("new_contacts_count", 0),
            activeVisitorsCount = json.optInt("active_visitors_count", 0),
            recentChats = chatAlerts,
            admissions = admissionAlerts,
            demoRequests = demoAlerts,
            contacts = contactAlerts,
            activeVisitors = visitorAlerts
        )
    } catch (_: Exception) {
        fallback
    }
}

/**
 * The status filter is URL-encoded into the query alongside a fixed admin flag. The result pairs
 * the QR settings with the submissions that match that filter.
 */
suspend fun fetchAdminQrPaymentsApi(statusFilter: String = "all"): Pair<PaymentQrSettings, List<QrFeeSubmission>> = withContext(Dispatchers.IO) {
    // settings starts at its defaults and is replaced only when the reply has a qr_settings
    // object. A later exception in the submission loop keeps the replaced settings and the
    // submissions read so far.
    var settings = PaymentQrSettings()
    val submissions = mutableListOf<QrFeeSubmission>()
    try {
        val url = "https://sampleacademy.example/api/payment-qr?admin=1&status=${URLEncoder.encode(statusFilter, "UTF-8")}"
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 9000
            readTimeout = 9000
            setRequestProperty("Accept", "application/json")
        }
        // A reply other than 200 returns the default settings with an empty submission list.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext Pair(settings, submissions)
        val text = connection.inputStream.bufferedReader().use { it.readText() }
        val json = JSONObject(text)
        
        val qrObj = json.optJSONObject("qr_settings")
        if (qrObj != null) {
            settings = PaymentQrSettings(
                qrImageUrl = qrObj.optString("qr_image_url", ""),
                upiId = qrObj.optString("upi_id", "sampleacademy@upi"),
                accountHolder = qrObj.optString("account_holder", "Sample Academy Online"),
                bankNote = qrObj.optString("bank_note", ""),
                updatedAt = qrObj.optString("updated_at", "")
            )
        }
        
        val arr = json.optJSONArray("submissions") ?: JSONArray()
        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)
            submissions.add(
                QrFeeSubmission(
                    id = obj.optLong("id", 0L),
                    studentId = obj.optLong("student_id", 0L),
                    feeId = if (obj.isNull("fee_id")) null else obj.optLong("fee_id"),
                    admissionNumber = obj.optString("admission_number", ""),
                    studentName = obj.optString("student_name", "Student"),
                    month = obj.optString("month", ""),
                    amount = obj.optDouble("amount", 0.0),
                    currency = obj.optString("currency", "INR"),
                    symbol = obj.optString("symbol", "₹"),
                    utrNumber = obj.optString("utr_number", ""),
                    screenshotUrl = obj.optString("screenshot_url", ""),
                    notes = obj.optString("notes", ""),
                    status = obj.optString("status", "pending_verification"),
                    adminRemarks = obj.optString("admin_remarks", ""),
                    createdAt = obj.optString("created_at", ""),
                    verifiedAt = obj.optString("verified_at", "")
                )
            )
        }
    } catch (_: Exception) {}
    Pair(settings, submissions)
}

// --- QR Payment Upload & Verification API Calls ---

suspend fun uploadAdminPaymentQrApi(
    upiId: String,
    accountHolder: String,
    bankNote: String,
    qrImageBase64: String?
): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject()
    payload.put("upi_id", upiId)
    payload.put("account_holder", accountHolder)
    payload.put("bank_note", bankNote)
    // The base64 image is added only when it is neither null nor blank, so a call without an image
    // posts only the three text fields.
    if (!qrImageBase64.isNullOrBlank()) {
        payload.put("qr_image_base64", qrImageBase64)
    }
    postAdminApi("https://portal.example/api/admin/payment-qr/upload", payload)
}

/**
 * action defaults to verify and remarks to an empty string. All three fields are always posted,
 * and the parsed reply, or null, is returned.
 */
suspend fun verifyAdminQrFeeSubmissionApi(submissionId: Long, action: String = "verify", remarks: String = ""): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject()
    payload.put("submission_id", submissionId)
    payload.put("action", action)
    payload.put("remarks", remarks)
    postAdminApi("https://portal.example/api/admin/payment-qr/verify", payload)
}

// --- Admin Broadcast API Calls ---

suspend fun fetchAdminBroadcastsApi(): List<AdminBroadcastItem> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminBroadcastItem>()
    try {
        val url = URL("https://portal.example/api/admin/broadcasts")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")

        // Only an exact 200 is parsed. Any other code leaves the list empty.
        if (conn.responseCode == 200) {
            val responseText = conn.inputStream.bufferedReader().use { it.readText() }
            val resObj = JSONObject(responseText)
            val arr = resObj.optJSONArray("broadcasts") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                // Recipient arrays default to empty. parseRecipients throws on an element that is
                // not an object, which aborts the outer loop and returns the broadcasts added
                // before this one.
                val joinedArr = obj.optJSONArray("joined_students") ?: JSONArray()
                val notJoinedArr = obj.optJSONArray("not_joined_students") ?: JSONArray()

                val joinedParsed = parseRecipients(joinedArr)
                val notJoinedParsed = parseRecipients(notJoinedArr)

                // The recipient counts come from the server's own fields, not from the sizes of
                // the parsed joined and not-joined lists.
                list.add(AdminBroadcastItem(
                    id = obj.optLong("id"),
                    title = obj.optString("title", "Announcement"),
                    message = obj.optString("message", ""),
                    meetingUrl = obj.optString("meeting_url", ""),
                    meetingPlatform = obj.optString("meeting_platform", "Zoom"),
                    targetProgram = obj.optString("target_program", "all"),
                    scheduledTime = obj.optString("scheduled_time", ""),
                    createdAt = obj.optString("created_at", ""),
                    totalRecipients = obj.optInt("total_recipients", 0),
                    joinedCount = obj.optInt("joined_count", 0),
                    notJoinedCount = obj.optInt("not_joined_count", 0),
                    readCount = obj.optInt("read_count", 0),
                    joinedStudents = joinedParsed,
                    notJoinedStudents = notJoinedParsed
                ))
            }
        }
    } catch (e: Exception) {
        // On network or parse failure, return whatever was collected so far
    }
    list
}

/**
 * Maps each element of a recipient array to a model, with an empty string or false for missing
 * fields and 0 for a missing student id. It has no try of its own, so any exception passes to the
 * caller's catch.
 */
private fun parseRecipients(arr: JSONArray): List<AdminBroadcastRecipient> {
    val list = mutableListOf<AdminBroadcastRecipient>()
    for (j in 0 until arr.length()) {
        val o = arr.getJSONObject(j)
        list.add(AdminBroadcastRecipient(
            studentId = o.optLong("student_id"),
            admissionNumber = o.optString("admission_number", ""),
            studentName = o.optString("student_name", "Student"),
            studentPhone = o.optString("student_phone", ""),
            courseName = o.optString("course_name", ""),
            isRead = o.optBoolean("is_read", false),
            readAt = o.optString("read_at", ""),
            hasJoined = o.optBoolean("has_joined", false),
            joinedAt = o.optString("joined_at", "")
        ))
    }
    return list
}

suspend fun sendAdminBroadcastApi(
    title: String,
    message: String,
    meetingUrl: String,
    meetingPlatform: String,
    targetProgram: String,
    scheduledTime: String
): JSONObject? = withContext(Dispatchers.IO) {
    // All six fields are always posted as given, blanks included. The parsed reply, or null, is
    // returned.
    val payload = JSONObject()
    payload.put("title", title)
    payload.put("message", message)
    payload.put("meeting_url", meetingUrl)
    payload.put("meeting_platform", meetingPlatform)
    payload.put("target_program", targetProgram)
    payload.put("scheduled_time", scheduledTime)
    postAdminApi("https://portal.example/api/admin/broadcasts/send", payload)
}

suspend fun deleteAdminBroadcastApi(broadcastId: Long): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject()
    // The id is posted in the body under broadcast_id. The result is true only when the reply's
    // success is true.
    payload.put("broadcast_id", broadcastId)
    val res = postAdminApi("https://portal.example/api/admin/broadcasts/delete", payload)
    res?.optBoolean("success", false) ?: false
}
