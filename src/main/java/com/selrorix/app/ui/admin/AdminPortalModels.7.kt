package com.selrorix.app.ui.admin

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Never throws; a non-200 status gives an empty list, and a network or parse failure gives the
 * rows read so far.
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

        // Reading responseCode sends the request, so connect or read timeouts of 9000 ms surface
        // here and fall through to the catch.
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
        // Unlike the non-200 branch, this returns whatever rows were added before the exception,
        // which may be a partial list.
        out
    }
}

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
        // A failure partway through the list (for example a non-object row making getJSONObject
        // throw) still returns the rows already parsed, so callers may get a partial list rather
        // than an empty one.
        out
    }
}

suspend fun updateAdminReviewStatusApi(id: Long, status: String, isFeatured: Boolean): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject()
    payload.put("id", id)
    payload.put("status", status)
    payload.put("is_featured", isFeatured)
    val json = postAdminApi("https://portal.example/api/admin/reviews/update-status", payload)
    // A null response from postAdminApi or a missing "success" key both count as failure.
    return@withContext json?.optBoolean("success", false) == true
}

suspend fun fetchAdminNewsletterApi(): AdminNewsletterData = withContext(Dispatchers.IO) {
    return@withContext try {
        val connection = URL("https://portal.example/api/admin/newsletter")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 9000
        connection.readTimeout = 9000
        connection.setRequestProperty("Accept", "application/json")

        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            // Non-200 and parse failures give the same all-zero result, so callers cannot tell
            // them apart from a real empty newsletter.
            return@withContext AdminNewsletterData(0, 0, 0, emptyList())
        }

        val raw = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val v = JSONObject(raw)
        val totals = v.optJSONObject("totals") ?: JSONObject()
        // The totals come from the server and are not recomputed from the subscriber list, so they
        // may differ from its size.
        val total = totals.optInt("total", 0)
        val india = totals.optInt("india", 0)
        val intl = totals.optInt("intl", 0)

        val list = ArrayList<AdminNewsletterSubscriber>()
        // This inner try keeps a bad subscriber row from discarding the totals, which were already
        // read above.
        try {
            val subs = v.optJSONArray("subscribers") ?: JSONArray()
            for (i in 0 until subs.length()) {
                val row = subs.getJSONObject(i)
                list.add(
                    AdminNewsletterSubscriber(
                        id = row.optLong("id", (i + 1).toLong()),
                        email = row.optString("email", ""),
                        country = row.optString("country", "India"),
                        created_at = row.optString("created_at", "")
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
