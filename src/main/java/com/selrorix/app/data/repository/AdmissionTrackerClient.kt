/*
 * Looks up one admission by admission number, email or mobile. It first sends an HTTP GET to the
 * portal's tracking endpoint and, only if that yields nothing, scans the Firestore admissions
 * collection. Both paths build the same AdmissionStatusTrackResult. Exceptions on either path are
 * absorbed by runCatching and turned into null, so the caller sees one final Result: a success
 * from whichever source matched, or a single failure.
 */
package com.selrorix.app.data.repository

import com.selrorix.app.data.model.Admission
import com.google.firebase.firestore.FirebaseFirestore
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject

object AdmissionTrackerClient {

    private const val API_URL = "https://school-portal.example/api/admissions/track"

    /**
     * The query is trimmed before use, and a blank query fails with IllegalArgumentException
     * before any network or Firestore call. All work runs on Dispatchers.IO.
     */
    suspend fun track(query: String): Result<AdmissionStatusTrackResult> = withContext(Dispatchers.IO) {
        val normalizedQuery = query.trim()
        if (normalizedQuery.isBlank()) {
            return@withContext Result.failure(
                IllegalArgumentException("Please enter an admission number, email, or mobile.")
            )
        }

        val websiteTrackResult = runCatching {
            val encodedQuery = URLEncoder.encode(normalizedQuery, "UTF-8")
            val endpoint = URL("$API_URL?query=$encodedQuery")
            val connection = (endpoint.openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                // Both timeouts are in milliseconds. A timeout throws, runCatching catches it, and
                // the lookup falls through to Firestore.
                connectTimeout = 9000
                readTimeout = 9000
                setRequestProperty("Accept", "application/json")
                setRequestProperty("User-Agent", "InstituteAndroidApp/1.0")
            }

            val status = connection.responseCode
            // For non-2xx codes the body comes from errorStream, which may be null; orEmpty then
            // turns a missing stream into an empty body.
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            connection.disconnect()

            // Any status other than exactly 200, or an empty body, yields null, which sends
            // control to the Firestore fallback.
            if (status != HttpURLConnection.HTTP_OK || body.isBlank()) {
                return@runCatching null
            }

            // A result is built only when the JSON says success is true; malformed JSON throws and
            // is caught. Missing string keys read as "", and courseDuration, paidAt and createdAt
            // become null when blank. Missing flags default to isApproved false and isPaid true.
            JSONObject(body).takeIf { it.optBoolean("success", false) }
                ?.let { json ->
                    AdmissionStatusTrackResult(
                        admissionId = json.optString("admission_id"),
                        admissionNumber = json.optString("admission_number"),
                        name = json.optString("name"),
                        email = json.optString("email"),
                        mobile = json.optString("mobile"),
                        courseName = json.optString("course_name"),
                        courseDuration = json.optString("course_duration").ifBlank { null },
                        status = json.optString("status"),
                        statusLabel = json.optString("status_label", "Application Submitted"),
                        statusDescription = json.optString("status_description", ""),
                        paymentStatus = json.optString("payment_status", "PAID"),
                        paymentGateway = json.optString("payment_gateway", "RAZORPAY"),
                        paymentAmount = json.optDouble("payment_amount", 0.0),
                        paymentCurrency = json.optString("payment_currency", "INR"),
                        paidAt = json.optString("paid_at").ifBlank { null },
                        createdAt = json.optString("created_at").ifBlank { null },
                        isApproved = json.optBoolean("is_approved", false),
                        isPaid = json.optBoolean("is_paid", true),
                    )
                }
        }.getOrNull()

        if (websiteTrackResult != null) {
            return@withContext Result.success(websiteTrackResult)
        }

        // Website lookup failed or found nothing: search the Firestore admissions collection instead.
        val fallbackResult = runCatching {
            // The whole collection is fetched and filtered on the device. Documents that map to
            // null are dropped.
            val admissions = FirebaseFirestore.getInstance("default")
                .collection("admissions")
                .get()
                .await()
                .documents
                .mapNotNull { document ->
                    document.toObject(Admission::class.java)
                }

            // The first admission that matches wins. Each of the three fields is compared ignoring
            // case, so "ADM001" matches "adm001".
            val match = admissions.firstOrNull { admission ->
                admission.admissionNumber.equals(normalizedQuery, ignoreCase = true) ||
                    admission.email.equals(normalizedQuery, ignoreCase = true) ||
                    admission.mobile.equals(normalizedQuery, ignoreCase = true)
            }

            // The fallback always uses a fixed statusDescription and a null createdAt. isApproved
            // and isPaid are derived by case-insensitive comparison of the raw status strings.
            match?.let { admission ->
                AdmissionStatusTrackResult(
                    admissionId = admission.id,
                    admissionNumber = admission.admissionNumber,
                    name = admission.name,
                    email = admission.email,
                    mobile = admission.mobile,
                    courseName = admission.courseName,
                    courseDuration = admission.courseDuration,
                    status = admission.status,
                    statusLabel = admission.admissionStatus.label,
                    statusDescription = "Your application is active in the institute registry.",
                    paymentStatus = admission.admissionPaymentStatus.label,
                    paymentGateway = admission.paymentGateway,
                    paymentAmount = admission.paymentAmount,
                    paymentCurrency = admission.paymentCurrency,
                    paidAt = admission.paidAt?.toString(),
                    createdAt = null,
                    isApproved = admission.status.equals("APPROVED", ignoreCase = true),
                    isPaid = admission.paymentStatus.equals("PAID", ignoreCase = true),
                )
            }
        }.getOrNull()

        // A null result here covers both a Firestore error and no matching record; both end in a
        // NoSuchElementException that quotes the trimmed query.
        fallbackResult?.let { result -> Result.success(result) }
            ?: Result.failure(
                NoSuchElementException("No admission record found matching \"$normalizedQuery\". Please check your Admission Number or email.")
            )
    }
}
