package com.selrorix.app.ui.admin

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// This part of the file loads one student's detail over HTTP and maps the returned JSON into the detail models.
suspend fun fetchAdminStudentDetailApi(studentId: Long): AdminStudentDetail? = withContext(Dispatchers.IO) {
    try {
        val url = URL("https://school-portal.example/api/admin/students/$studentId")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            // 9000 ms for connecting and another 9000 ms for reading, so a stalled server can hold
            // the call for about 18 seconds before it returns null.
            connectTimeout = 9000
            readTimeout = 9000
            setRequestProperty("Accept", "application/json")
        }
        // Any status other than 200, including other 2xx codes and redirects that were not
        // followed, yields null, so the caller cannot tell a missing student from a server error.
        if (conn.responseCode != 200) return@withContext null
        val body = conn.inputStream.bufferedReader().use { it.readText() }
        val root = JSONObject(body)
        // A body that parses but lacks "success" or has it false is treated like a failed request;
        // optBoolean defaults to false, so the flag must be present and true.
        if (!root.optBoolean("success")) return@withContext null

        // getJSONObject throws when "student" is missing, and the outer catch turns that into
        // null; every other section is optional and falls back to empty or default values.
        val s = root.getJSONObject("student")
        // May be null; totalPaid and totalPending then both become 0.0.
        val ft = root.optJSONObject("fee_totals")

        // Each section builder reads its array with optJSONArray and substitutes an empty array,
        // so an absent key gives an empty list. An element that is not an object makes
        // getJSONObject throw, which fails the whole detail, not just that item.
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

        fun hifz(): AdminStudentHifzData? {
            // Returns null when the response has no "hifz" object, so the detail's hifz field
            // distinguishes "no hifz data" from an empty record.
            val h = root.optJSONObject("hifz") ?: return null
            val perf = h.optJSONObject("performance")
            val prof = h.optJSONObject("profile")
            val sessArr = h.optJSONArray("sessions") ?: JSONArray()
            // Each performance score falls back to the given default both when the "performance"
            // object is absent and when its key is missing or not numeric.
            fun d(key: String, default: Double) = perf?.optDouble(key, default) ?: default
            val sessions = (0 until sessArr.length()).map { sessArr.getJSONObject(it).let { o -> AdminStudentHifzSessionItem(
                id = o.optLong("id"),
                date = o.optString("session_date", "—"),
                attendance = o.optString("attendance_status", "present"),
                sabaq = o.optString("sabaq_portion", ""),
                sabqi = o.optString("sabqi_portion", ""),
                manzil = o.optString("manzil_portion", ""),
                newScore = if (o.isNull("new_memorization_score")) null else o.optInt("new_memorization_score"),
                revisionScore = if (o.isNull("revision_score")) null else o.optInt("revision_score"),
                tajweedScore = if (o.isNull("tajweed_score")) null else o.optInt("tajweed_score"),
                fluencyScore = if (o.isNull("fluency_score")) null else o.optInt("fluency_score"),
                mistakes = o.optInt("mistake_count", 0),
                remarks = o.optString("remarks", "")
            )}}
            val reportArr = h.optJSONArray("reports") ?: JSONArray()
            val reports = (0 until reportArr.length()).map { reportArr.getJSONObject(it).let { o -> AdminStudentHifzReportItem(
                id = o.optLong("id"),
                reportType = o.optString("report_type", "Weekly"),
                sourcePeriod = o.optString("source_period", ""),
                text = o.optString("report_text", ""),
                generatedAt = o.optString("generated_at", "")
            )}}
            return AdminStudentHifzData(
                sessionCount = h.optInt("session_count", 0),
                completionPercent = h.optDouble("completion_percent", 0.0),
                reportCount = h.optInt("report_count", 0),
                latestRemark = h.optString("latest_remark", ""),
                sabaqScore = d("sabaq", 0.0),
                revisionScore = d("revision", 0.0),
                tajweedScore = d("tajweed", 0.0),
                fluencyScore = d("fluency", 0.0),
                mistakeAverage = d("mistakes", 0.0),
                attendanceRate = d("attendance_rate", 0.0),
                teacherName = prof?.optString("teacher_name", "") ?: "",
                startDate = prof?.optString("start_date", "") ?: "",
                currentJuz = prof?.optInt("current_juz", 1) ?: 1,
                currentSurah = prof?.optString("current_surah", "") ?: "",
                currentAyahFrom = prof?.optInt("current_ayah_from", 1) ?: 1,
                currentAyahTo = prof?.optInt("current_ayah_to", 1) ?: 1,
                targetCompletionDate = prof?.optString("target_completion_date", "") ?: "",
                profileStatus = prof?.optString("status", "active") ?: "active",
                profileNotes = prof?.optString("notes", "") ?: "",
                sessions = sessions,
                reports = reports
            )
        }

        fun lectures(): List<AdminStudentLectureItem> {
            val arr = root.optJSONArray("lectures") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentLectureItem(
                id = o.optLong("id"),
                title = o.optString("title"),
                subject = o.optString("subject", ""),
                url = o.optString("video_url", ""),
                duration = o.optString("duration", ""),
                isPublished = o.optBoolean("is_shared", true)
            )}}
        }

        fun materials(): List<AdminStudentMaterialItem> {
            val arr = root.optJSONArray("materials") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentMaterialItem(
                id = o.optLong("id"),
                title = o.optString("title"),
                subject = o.optString("subject", ""),
                url = o.optString("file_url", ""),
                fileType = o.optString("file_type", "PDF"),
                isPublished = o.optBoolean("is_shared", true)
            )}}
        }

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

        fun chats(): List<AdminStudentChatItem> {
            val arr = root.optJSONArray("chats") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentChatItem(
                id = o.optLong("id"),
                sender = o.optString("sender", "student"),
                text = o.optString("message", ""),
                createdAt = o.optString("created_at", "")
            )}}
        }

        fun exams(): List<AdminStudentExamItem> {
            val arr = root.optJSONArray("exams") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentExamItem(
                id = o.optLong("id"),
                title = o.optString("title"),
                subject = o.optString("subject", "—"),
                examDate = o.optString("exam_date", "—"),
                totalMarks = o.optDouble("total_marks", 100.0),
                obtained = if (o.isNull("obtained_marks")) null else o.optDouble("obtained_marks"),
                grade = o.optString("grade", "—"),
                remarks = o.optString("remarks", "")
            )}}
        }

        fun notifications(): List<AdminStudentNoticeItem> {
            val arr = root.optJSONArray("notifications") ?: JSONArray()
            // Arguments are positional, so their order must match the AdminStudentNoticeItem
            // constructor exactly.
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminStudentNoticeItem(o.optLong("id"), o.optString("icon", "🔔"), o.optString("title"), o.optString("message"), o.optString("type", "GENERAL"), o.optString("created_at", "—"), o.optBoolean("is_read", false)) }}
        }

        fun courses(): List<AdminCourseOption> {
            val arr = root.optJSONArray("courses") ?: JSONArray()
            return (0 until arr.length()).map { arr.getJSONObject(it).let { o -> AdminCourseOption(o.optLong("id"), o.optString("name")) } }
        }

        // The section builders run in argument order while constructing the detail; a throw in any
        // of them ends the call with null through the catch.
        AdminStudentDetail(
            id=s.optLong("id"), admissionNumber=s.optString("admission_number"), fullName=s.optString("name"),
            initials=s.optString("initials","DH"), avatarColor=s.optString("avatar_color","#15803d"),
            programType=s.optString("program_type","alim"), programTypeLabel=s.optString("program_type_label","Alim"),
            gender=s.optString("gender",""), dob=s.optString("dob",""), dobRaw=s.optString("dob_raw",""),
            email=s.optString("email",""), phone=s.optString("phone",""), whatsapp=s.optString("whatsapp",""),
            address=s.optString("address",""), country=s.optString("country",""), regionType=s.optString("region_type","india"),
            fatherName=s.optString("father_name",""), motherName=s.optString("mother_name",""), guardianPhone=s.optString("guardian_phone",""),
            courseId=if (s.isNull("course_id")) null else s.optLong("course_id"),
            courseNameStudent=s.optString("course_name","Unassigned"), yearLevel=s.optString("year_level",""),
            courseStartDate=s.optString("course_start_date",""), courseStatus=s.optString("course_status","active"),
            isManualEntry=s.optBoolean("manual_entry",false), entryTypeLabel=s.optString("entry_type_label",""),
            status=s.optString("status","active"), portalState=s.optString("portal_state","full"),
            portalLabel=s.optString("portal_label","Full Access"), portalMessage=s.optString("portal_message",""),
            monthlyFee=s.optDouble("monthly_fee",0.0), feeCurrency=s.optString("fee_currency","INR"),
            feeSymbol=s.optString("symbol","₹"), feeDueDay=s.optString("fee_due_day_label",""),
            registeredBy=s.optString("registered_by",""), registeredAt=s.optString("registered_at",""),
            lastLoginAt=s.optString("last_login_at","Never"), tempPassword=s.optString("temp_password",""),
            passwordChanged=s.optBoolean("password_changed",false), attendancePct=s.optDouble("attendance_pct",0.0),
            totalPaid=ft?.optDouble("total_paid",0.0) ?: 0.0, totalPending=ft?.optDouble("total_pending",0.0) ?: 0.0,
            fees=fees(), playlists=playlists(), hifz=hifz(), lectures=lectures(), materials=materials(), attendance=attendance(), chats=chats(), exams=exams(), notifications=notifications(), courses=courses()
        )
    } catch (e: Exception) { null }
}
