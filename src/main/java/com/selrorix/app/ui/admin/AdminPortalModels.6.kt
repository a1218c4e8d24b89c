package com.selrorix.app.ui.admin

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun deleteAdminAssignmentApi(playlistId: Long, assignmentId: Long): JSONObject? = withContext(Dispatchers.IO) {
    // An empty JSON body is posted; the ids travel only in the path.
    postAdminApi("https://portal.example/api/admin/playlists/$playlistId/assignments/$assignmentId/delete", JSONObject())
}

suspend fun generateAdminSummaryApi(playlistId: Long, lectureId: Long): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/playlists/$playlistId/lectures/$lectureId/generate-summary", JSONObject())
}

suspend fun generateAdminQuizApi(playlistId: Long, lectureId: Long): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/playlists/$playlistId/lectures/$lectureId/generate-quiz", JSONObject())
}

suspend fun fetchAdminCoursesApi(): List<AdminCourse> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminCourse>()
    try {
        val url = URL("https://portal.example/api/admin/courses")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")

        // Any status other than 200 yields an empty list, so callers cannot tell a failure from
        // having no courses. A parse or network exception has the same result, and a malformed
        // entry drops every entry after it.
        if (conn.responseCode == 200) {
            val resp = conn.inputStream.bufferedReader().use { it.readText() }
            val root = JSONObject(resp)
            val arr = root.optJSONArray("courses") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val item = arr.getJSONObject(i)
                val dur = item.optInt("duration_months", 0)
                // Whole years only, remainder dropped: 18 months gives "1 Years", 24 gives "2
                // Years"; below 12 it stays in months, so 0 reads "0 Months".
                val durStr = if (dur >= 12) "${dur / 12} Years" else "$dur Months"
                
                // A missing id falls back to the position plus one, so such ids collide with real
                // ones and shift if the server reorders the list. A "duration" string from the
                // server wins over the one built from months.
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
    val payload = JSONObject().put("id", id)
    val response = postAdminApi("https://portal.example/api/admin/courses/toggle-status", payload)
    // A null response, or one without "success", counts as a failed toggle.
    response?.optBoolean("success", false) ?: false
}

suspend fun toggleAdminProductStatusApi(id: Long): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject().put("id", id)
    val response = postAdminApi("https://portal.example/api/admin/products/toggle-status", payload)
    response?.optBoolean("success", false) ?: false
}

suspend fun fetchAdminProductsApi(): List<AdminProduct> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminProduct>()
    try {
        val url = URL("https://portal.example/api/admin/products")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")

        // Same as courses: a non-200 status or any exception returns an empty list, or only the
        // products parsed before the error.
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
                        stockQuantity = item.optInt("stock_quantity", 0),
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
