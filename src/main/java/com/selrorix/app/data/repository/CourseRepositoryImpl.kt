/*
 * Reads, creates, updates and deletes course records through a JSON admin HTTP API, and keeps the
 * files attached to a course in Firebase Storage. getCourses is the only read path: it fetches the
 * whole list in one GET and turns each loosely typed entry into a Course, and getCourse and
 * getCategories both work from that list. Create and update first upload any new cover or download
 * files through uploadFile and put the returned download URLs into the payload, then send one POST
 * through postJson. Errors come back to callers as a failed Result instead of an exception.
 */
package com.selrorix.app.data.repository

import android.net.Uri
import android.util.Log
import com.selrorix.app.data.model.Course
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is injected. It keeps no mutable fields, so concurrent calls share only the
 * injected clients.
 */
@Singleton
class CourseRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val storage: FirebaseStorage
) : CourseRepository {

    /**
     * Prefix for every admin endpoint; relative cover paths are resolved against a separate
     * storage prefix in getCourses.
     */
    private val baseUrl = "https://campus.example/api/admin"

    // ── Fetch live from server ─────────────────────────────────────────────
    override suspend fun getCourses(): Result<List<Course>> = withContext(Dispatchers.IO) {
        // The early returns inside the try need the withContext label, because a bare return would
        // try to leave getCourses itself.
        return@withContext try {
            val url = URL("$baseUrl/courses")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connectTimeout = 9000
            conn.readTimeout = 9000
            conn.setRequestProperty("Accept", "application/json")
            conn.setRequestProperty("User-Agent", "CampusAndroidApp/1.0")

            // Reading responseCode sends the request. The body is read only for 2xx codes, and the
            // error stream is never read.
            val code = conn.responseCode
            val body = if (code in 200..299)
                conn.inputStream.bufferedReader().use { it.readText() } else null
            conn.disconnect()

            // Only exactly 200 counts as success here, so a 201 or 204 fails even though its body
            // was read; a 200 with a blank body also fails.
            if (code != 200 || body.isNullOrBlank()) {
                return@withContext Result.failure(Exception("Course list request failed with HTTP $code"))
            }

            val json = JSONObject(body)
            // The server wraps the list in an envelope; if the success flag is missing it counts
            // as false.
            if (!json.optBoolean("success", false)) {
                return@withContext Result.failure(Exception("Course list request was refused"))
            }

            // A missing courses array gives an empty list and a successful Result, not a failure.
            val arr = json.optJSONArray("courses") ?: JSONArray()
            val list = mutableListOf<Course>()
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // The pattern has no zone, so times are read in the device's default zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)

                // key_features: array or JSON-encoded string
                val features = mutableListOf<String>()
                // Anything other than an array or a string starting with "[" leaves the list
                // empty. A string that fails to parse is swallowed by runCatching, which also
                // leaves it empty.
                val featRaw = obj.opt("key_features")
                when (featRaw) {
                    is JSONArray -> for (j in 0 until featRaw.length()) features.add(featRaw.optString(j))
                    is String -> if (featRaw.startsWith("[")) runCatching {
                        val fa = JSONArray(featRaw)
                        for (j in 0 until fa.length()) features.add(fa.optString(j))
                    }
                }

                // downloads: array of objects or JSON-encoded string
                val downloads = mutableListOf<Map<String, String>>()
                val dlRaw = obj.opt("downloads")
                val dlArr = when (dlRaw) {
                    is JSONArray -> dlRaw
                    is String -> if (dlRaw.startsWith("[")) runCatching { JSONArray(dlRaw) }.getOrNull() else null
                    else -> null
                }
                if (dlArr != null) {
                    for (j in 0 until dlArr.length()) {
                        // Entries that are not objects are skipped. Missing keys default to empty
                        // text, and type defaults to "url".
                        val d = dlArr.optJSONObject(j) ?: continue
                        downloads.add(mapOf(
                            "label" to d.optString("label", ""),
                            "type"  to d.optString("type",  "url"),
                            "value" to d.optString("value", "")
                        ))
                    }
                }

                // cover_image: may be path like "courses/covers/xxx.png" or full URL
                val rawCover = obj.optString("cover_image").takeIf { it.isNotBlank() && it != "null" }
                // The literal text "null" counts as no cover. A value starting with http (https
                // too) is used as it is, and anything else is taken as a storage path, so
                // "courses/covers/a.png" becomes the storage prefix followed by that path.
                val coverUrl = when {
                    rawCover == null -> null
                    rawCover.startsWith("http") -> rawCover
                    else -> "https://campus.example/storage/$rawCover"
                }

                // is_featured: integer 0/1 or boolean
                val featured = obj.optInt("is_featured", 0) == 1 ||
                               obj.optBoolean("is_featured", false)

                val createdStr = obj.optString("created_at").takeIf { it.isNotBlank() }
                val createdDate = createdStr?.let {
                    // take(19) keeps exactly the length of the pattern, dropping fractional
                    // seconds and any zone suffix. Text that still won't parse gives a null
                    // createdAt.
                    runCatching { sdf.parse(it.take(19)) }.getOrNull()
                }

                // Language, method and status are uppercased here and lowercased again when sent.
                // For the three text fields, a JSON null, which optString renders as "null",
                // becomes null, while a missing key becomes an empty string.
                list.add(Course(
                    id              = obj.optString("id"),
                    name            = obj.optString("name"),
                    category        = obj.optString("category", ""),
                    language        = obj.optString("language", "ENGLISH").uppercase(),
                    method          = obj.optString("method", "LIVE").uppercase(),
                    status          = obj.optString("status", "ACTIVE").uppercase(),
                    durationMonths  = obj.optInt("duration_months", 0),
                    description     = obj.optString("description").takeIf { it != "null" },
                    metaTitle       = obj.optString("meta_title").takeIf { it != "null" },
                    metaDescription = obj.optString("meta_description").takeIf { it != "null" },
                    coverImage      = coverUrl,
                    keyFeatures     = features,
                    downloads       = downloads,
                    sortOrder       = obj.optInt("sort_order", 0),
                    isFeatured      = featured,
                    createdAt       = createdDate
                ))
            }
            Result.success(list)
        } catch (e: Exception) {
            // JSON parse errors and connection errors both end up here, so they are logged and
            // returned in the same way.
            Log.e("CourseRepo", "getCourses from live server failed", e)
            Result.failure(e)
        }
    }

    override suspend fun getCourse(id: String): Result<Course> = withContext(Dispatchers.IO) {
        // Each lookup fetches the full list again. A failed fetch is also reported as "Course not
        // found", and the underlying error is dropped.
        getCourses().getOrNull()?.find { it.id == id }
            ?.let { Result.success(it) }
            ?: Result.failure(Exception("Course not found"))
    }

    // ── Create: upload files to storage, save via single POST ──────────────
    override suspend fun createCourse(
        course: Course,
        coverImageUri: Uri?,
        downloadFileUris: Map<Int, Uri?>
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            // Step 1 — Upload cover image if provided
            var coverUrl = course.coverImage
            if (coverImageUri != null) {
                // The random UUID keeps uploads from overwriting each other. If the upload fails,
                // coverUrl becomes null, which drops course.coverImage, and no cover_image is
                // sent.
                coverUrl = uploadFile(coverImageUri, "courses/covers/${UUID.randomUUID()}").getOrNull()
            }

            // Step 2 — Upload any local download files to storage
            val updatedDownloads = course.downloads.toMutableList()
            // Keys are positions in course.downloads. Indexes past the end and null URIs are
            // ignored, and a failed upload sets that entry's value to an empty string.
            downloadFileUris.forEach { (index, uri) ->
                if (index < updatedDownloads.size && uri != null) {
                    val fileUrl = uploadFile(uri, "courses/downloads/${UUID.randomUUID()}").getOrNull() ?: ""
                    updatedDownloads[index] = updatedDownloads[index].toMutableMap().also {
                        it["value"] = fileUrl
                    }
                }
            }

            // Step 3 — Single POST with all course fields
            val payload = JSONObject().apply {
                put("name",             course.name)
                put("category",         course.category)
                // The server gets lowercase values, the reverse of the uppercasing done in
                // getCourses.
                put("language",         course.language.lowercase())
                put("method",           course.method.lowercase())
                put("status",           course.status.lowercase())
                put("duration_months",  course.durationMonths)
                put("description",      course.description ?: "")
                put("meta_title",       course.metaTitle ?: "")
                put("meta_description", course.metaDescription ?: "")
                // When coverUrl is null, cover_image is left out of the payload instead of being
                // sent as null.
                if (coverUrl != null) put("cover_image", coverUrl)
                put("key_features",  JSONArray(course.keyFeatures))
                val dlArr = JSONArray()
                updatedDownloads.forEach { dlArr.put(JSONObject(it)) }
                put("downloads",   dlArr)
                put("sort_order",  course.sortOrder)
                put("is_featured", course.isFeatured)
            }
            // postJson throws on a non-2xx code, which the catch below turns into a failure. A
            // blank 2xx body returns null, which is handled here.
            val responseJson = postJson("$baseUrl/courses/store", payload)
                ?: return@withContext Result.failure(Exception("Empty response from server"))
            val newId = responseJson.optString("id", "1")
            Result.success(newId)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Update: upload new files to storage, update via single POST ────────
    override suspend fun updateCourse(
        course: Course,
        newCoverImageUri: Uri?,
        newDownloadFileUris: Map<Int, Uri?>
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Step 1 — Upload new cover image if provided, keep the old one on failure
            var coverUrl = course.coverImage
            if (newCoverImageUri != null) {
                // The elvis operator keeps the existing cover when the new upload fails. This is
                // unlike createCourse, where a failed upload drops the cover.
                coverUrl = uploadFile(newCoverImageUri, "courses/covers/${UUID.randomUUID()}").getOrNull() ?: coverUrl
            }

            // Step 2 — Upload new download files to storage
            val updatedDownloads = course.downloads.toMutableList()
            newDownloadFileUris.forEach { (index, uri) ->
                if (index < updatedDownloads.size && uri != null) {
                    // A failed upload keeps the entry's previous value, or an empty string if it
                    // had none.
                    val fileUrl = uploadFile(uri, "courses/downloads/${UUID.randomUUID()}").getOrNull()
                        ?: updatedDownloads[index]["value"] ?: ""
                    updatedDownloads[index] = updatedDownloads[index].toMutableMap().also {
                        it["value"] = fileUrl
                    }
                }
            }

            // Step 3 — Single POST update
            val payload = JSONObject().apply {
                put("id",               course.id)
                put("name",             course.name)
                put("category",         course.category)
                put("language",         course.language.lowercase())
                put("method",           course.method.lowercase())
                put("status",           course.status.lowercase())
                put("duration_months",  course.durationMonths)
                put("description",      course.description ?: "")
                put("meta_title",       course.metaTitle ?: "")
                put("meta_description", course.metaDescription ?: "")
                if (coverUrl != null) put("cover_image", coverUrl)
                put("key_features",  JSONArray(course.keyFeatures))
                val dlArr = JSONArray()
                updatedDownloads.forEach { dlArr.put(JSONObject(it)) }
                put("downloads",   dlArr)
                put("sort_order",  course.sortOrder)
                put("is_featured", course.isFeatured)
            }
            // The response body is ignored; success depends only on postJson not throwing.
            postJson("$baseUrl/courses/update", payload)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Delete ──────────────────────────────────────────────────────────────
    override suspend fun deleteCourse(id: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Only the id is sent. A non-2xx reply throws inside postJson and comes back as a
            // failure.
            postJson("$baseUrl/courses/delete", JSONObject().put("id", id))
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Toggle status ───────────────────────────────────────────────────────
    override suspend fun toggleStatus(id: String, currentStatus: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // The request carries only the id.
            postJson("$baseUrl/courses/toggle-status", JSONObject().put("id", id))
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Helper: single HTTP POST returning JSONObject ───────────────────────
    private fun postJson(endpoint: String, body: JSONObject): JSONObject? {
        val url = URL(endpoint)
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("User-Agent", "CampusAndroidApp/1.0")
        // The body is written before responseCode is read, because reading the code is what
        // completes the request. toByteArray encodes the body as UTF-8.
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        val code = conn.responseCode
        val result = if (code in 200..299)
            conn.inputStream.bufferedReader().use { it.readText() } else null
        conn.disconnect()
        // The connection is already closed when this throws. Callers catch the exception and
        // return it as a failed Result.
        if (code !in 200..299) throw Exception("Request to $endpoint failed with HTTP $code")
        // A blank success body gives null. A non-JSON body throws JSONException, which reaches the
        // caller's catch.
        return result?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
    }

    // ── Upload file via Firebase Storage ────────────────────────────────────
    override suspend fun uploadFile(uri: Uri, path: String): Result<String> {
        return try {
            // The path is relative to the bucket root. Callers pass UUID-based paths, so each
            // upload gets a new object.
            val ref = storage.reference.child(path)
            ref.putFile(uri).await()
            // The download URL is requested only after the upload task has finished; both awaits
            // suspend without blocking a thread.
            val url = ref.downloadUrl.await()
            Result.success(url.toString())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Delete file from Firebase Storage ───────────────────────────────────
    override suspend fun deleteFile(path: String): Result<Unit> {
        return try {
            // Failures, including an object that does not exist, come back as a failed Result.
            storage.reference.child(path).delete().await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Get unique categories from live courses ─────────────────────────────
    override suspend fun getCategories(): Result<List<String>> = withContext(Dispatchers.IO) {
        // A failed fetch is treated as no courses, so this returns success with an empty list.
        // Blank categories are dropped, duplicates are removed, and the rest are sorted in
        // case-sensitive string order.
        val courses = getCourses().getOrNull() ?: emptyList()
        Result.success(
            courses.map { it.category }.filter { it.isNotBlank() }.distinct().sorted()
        )
    }
}
