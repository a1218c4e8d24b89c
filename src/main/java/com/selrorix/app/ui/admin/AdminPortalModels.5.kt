package com.selrorix.app.ui.admin

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// Suspend calls that fetch the admin playlists and create, delete and extend them.
// Each call runs on the IO dispatcher.



suspend fun fetchAdminPlaylistsFullApi(): AdminPlaylistsPayload = withContext(Dispatchers.IO) {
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
        // A non-200 status returns three empty lists rather than throwing, so an empty payload can
        // mean either an error or no data.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext AdminPlaylistsPayload(playlists, courses, students)
        val body = connection.inputStream.bufferedReader().use { it.readText() }
        val json = JSONObject(body)
        // A missing or non-array key is read as an empty array, so each section may be absent on
        // its own.
        val playlistArray = json.optJSONArray("playlists") ?: JSONArray()
        for (index in 0 until playlistArray.length()) {
            val item = playlistArray.getJSONObject(index)
            val lectureArray = item.optJSONArray("lectures") ?: JSONArray()
            val lectures = mutableListOf<AdminPlaylistLecture>()
            for (lectureIndex in 0 until lectureArray.length()) {
                val row = lectureArray.getJSONObject(lectureIndex)
                // A missing lecture id falls back to its 1-based position, so the first lecture
                // without an id gets 1 and the third gets 3.
                lectures.add(AdminPlaylistLecture(row.optLong("id", lectureIndex + 1L), row.optString("title", "Lesson ${lectureIndex + 1}"), row.optString("youtube_video_id", ""), row.optString("youtube_url", ""), row.optString("status", "published"), row.optInt("duration", 0)))
            }
            val assignmentArray = item.optJSONArray("assignments") ?: JSONArray()
            val assignments = mutableListOf<AdminPlaylistAssignment>()
            for (assignmentIndex in 0 until assignmentArray.length()) {
                val row = assignmentArray.getJSONObject(assignmentIndex)
                // A missing assignment id becomes 0 through optLong's default.
                assignments.add(AdminPlaylistAssignment(row.optLong("id"), row.optString("assignment_type", "all_students"), row.optString("target", "All Students"), row.optString("assigned_at", "")))
            }
            // A missing total_lectures falls back to the parsed lecture count, so a playlist with
            // four lecture rows and no total reports 4.
            playlists.add(AdminPlaylist(item.optLong("id", index + 1L), item.optString("title", "Course Playlist"), item.optString("description", ""), item.optString("category", "Islamic Studies"), item.optString("status", "published"), item.optInt("total_lectures", lectures.size), item.optString("created_at", ""), lectures, assignments))
        }
        val courseArray = json.optJSONArray("courses") ?: JSONArray()
        for (index in 0 until courseArray.length()) {
            val item = courseArray.getJSONObject(index)
            courses.add(AdminCourseOption(item.optLong("id"), item.optString("name", "Course")))
        }
        val studentArray = json.optJSONArray("students") ?: JSONArray()
        for (index in 0 until studentArray.length()) {
            val item = studentArray.getJSONObject(index)
            students.add(AdminStudentOption(item.optLong("id"), item.optString("name", "Student"), item.optString("admission_number", "")))
        }
    } catch (_: Exception) {
    }
    AdminPlaylistsPayload(playlists, courses, students)
}



/**
 * Failure handling is left to postAdminApi, since none is added here.
 */
suspend fun createAdminPlaylistApi(title: String, category: String, description: String): JSONObject =
    withContext(Dispatchers.IO) {
        postAdminApi("https://portal.example/api/admin/playlists/store", JSONObject().apply {
            put("title", title)
            put("category", category)
            put("description", description)
        })
    }



suspend fun deleteAdminPlaylistApi(playlistId: Long): JSONObject =
    withContext(Dispatchers.IO) { postAdminApi("https://portal.example/api/admin/playlists/$playlistId/delete", JSONObject()) }



suspend fun addAdminLectureApi(playlistId: Long, title: String, youtubeUrl: String, duration: Int, notes: String): JSONObject =
    withContext(Dispatchers.IO) {
        postAdminApi("https://portal.example/api/admin/playlists/$playlistId/lectures", JSONObject().apply {
            put("title", title)
            put("youtube_url", youtubeUrl)
            // The duration goes out under duration_minutes, while lectures are read back from the
            // "duration" key.
            put("duration_minutes", duration)
            put("notes", notes)
        })
    }



suspend fun deleteAdminLectureApi(playlistId: Long, lectureId: Long): JSONObject =
    withContext(Dispatchers.IO) { postAdminApi("https://portal.example/api/admin/playlists/$playlistId/lectures/$lectureId/delete", JSONObject()) }



suspend fun addAdminAssignmentApi(playlistId: Long, type: String, courseId: Long?, studentId: Long?): JSONObject =
    withContext(Dispatchers.IO) {
        postAdminApi("https://portal.example/api/admin/playlists/$playlistId/assignments", JSONObject().apply {
            put("assignment_type", type)
            // The course and student ids are sent only when non-null, so an all_students
            // assignment carries neither key.
            if (courseId != null) put("course_id", courseId)
            if (studentId != null) put("student_id", studentId)
        })
    }
